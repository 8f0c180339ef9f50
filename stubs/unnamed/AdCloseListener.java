// Stand-in for the AdMob interstitial listener (ad service, not served here).
package unnamed;

public interface AdCloseListener {
    void onAdClosed();
}
