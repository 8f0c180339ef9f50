// Stand-in for the AdMob native ad view (ad service, not served here): it hands out its ad object.
package unnamed;

public interface NativeAdView {
    Object getNativeAdObject();
}
