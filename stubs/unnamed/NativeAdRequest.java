// Stand-in for the AdMob native ad (ad service, not served here): it hands out its ad object.
package unnamed;

public interface NativeAdRequest {
    Object getNativeAdObject();
}
