// Stands in for the Audience Network ad service: no network; loadAd hands the listener a local
// stand-in ad on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd extends NativeAdBase {
    private final String placementId;
    private NativeAdListener listener;
    private View.OnTouchListener touchListener;
    private final List<View> registeredViews = new ArrayList<>();
    private String advertiserName, bodyText, socialContext, callToAction;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the service, which fetches an ad over the network and can report onError, this only
     * fills in fixed texts once the main looper runs the post, then calls onAdLoaded. The getters
     * give null until then.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                advertiserName = "Stand-in Advertiser";
                bodyText = "A stand-in ad for placement " + placementId;
                socialContext = "Shown on this device only";
                callToAction = "Learn More";
                if (listener != null) {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    /**
     * The media and icon views get fixed colours here rather than the ad's images.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        mediaView.setBackgroundColor(Color.rgb(176, 190, 197));
        iconView.setBackgroundColor(Color.rgb(255, 152, 0));
        for (View clickable : clickableViews) {
            clickable.setOnTouchListener(touchListener);
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(NativeAd.this);
                    }
                }
            });
            registeredViews.add(clickable);
        }
    }

    public void setOnTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
        for (View registered : registeredViews) {
            registered.setOnTouchListener(touchListener);
        }
    }

    public void unregisterView() {
        for (View registered : registeredViews) {
            registered.setOnTouchListener(null);
            registered.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    public void destroy() {
        listener = null;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getAdBodyText() {
        return bodyText;
    }

    public String getAdSocialContext() {
        return socialContext;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public boolean hasCallToAction() {
        return callToAction != null;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }
}
