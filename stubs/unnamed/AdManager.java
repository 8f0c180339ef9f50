// Stand-in for the AdMob interstitial ad (ad service, not served here): a load always succeeds and
// show() closes the ad at once.
package unnamed;

import android.content.Context;

public class AdManager {
    private boolean loaded;
    private AdCloseListener listener;

    public AdManager(Context context) {
    }

    // The stand-in serves every ad unit alike.
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        this.loaded = true;
    }

    public void setAdListener(AdCloseListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    // An interstitial shows once; closing it hands control back through onAdClosed.
    public void show() {
        this.loaded = false;
        if (this.listener != null) {
            this.listener.onAdClosed();
        }
    }
}
