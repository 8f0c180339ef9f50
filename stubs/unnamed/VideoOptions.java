// Stand-in for the AdMob video options (ad service, not served here); NativeAdOptions only carries it.
package unnamed;

public final class VideoOptions {
}
