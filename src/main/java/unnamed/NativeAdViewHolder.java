/*
 * Passes the NativeAdData behind a request or an ad view to a delegate, as long as the container
 * view the holder was made for still exists. The holder keeps the container weakly and records
 * itself in a static map keyed by that view, so neither the holder nor the map keeps a discarded
 * view alive.
 */
package unnamed;

import android.os.RemoteException;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class NativeAdViewHolder {
    /**
     * Shared by all holders; the first holder applied to a view stays recorded for it, and later
     * holders for the same view are not stored.
     */
    public static WeakHashMap<View, NativeAdViewHolder> viewHolders = new WeakHashMap<>();
    private NativeAdDelegate delegate;
    private WeakReference<View> containerView;

    public NativeAdViewHolder(View containerView, NativeAdDelegate delegate) {
        this.containerView = new WeakReference<>(containerView);
        this.delegate = delegate;
    }

    public final void setNativeAd(NativeAdRequest request) {
        // Throws ClassCastException if the object behind the request is not NativeAdData;
        // setNativeAdView does the same for ad views.
        this.applyNativeAd((NativeAdData) request.getNativeAdObject());
    }

    public final void setNativeAdView(NativeAdView adView) {
        this.applyNativeAd((NativeAdData) adView.getNativeAdObject());
    }

    /**
     * Only logs if the container was null or has been collected. The delegate call is skipped
     * when no delegate is set, and a RemoteException is logged rather than thrown.
     */
    private final void applyNativeAd(NativeAdData nativeAdData) {
        View containerView = null;
        if (this.containerView != null) {
            containerView = this.containerView.get();
        }

        if (containerView != null) {
            if (!viewHolders.containsKey(containerView)) {
                viewHolders.put(containerView, this);
            }

            if (this.delegate != null) {
                try {
                    this.delegate.setNativeAd(nativeAdData);
                } catch (RemoteException e) {
                    AdLogger.error("Unable to call setNativeAd on delegate", e);
                }
            }

        } else {
            AdLogger.warn("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning");
        }
    }
}
