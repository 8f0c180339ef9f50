// Stand-in for the AdMob native ad object (ad service, not served here).
package unnamed;

public interface NativeAdData {
}
