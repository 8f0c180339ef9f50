/*
 * Holds an immutable set of native ad request options, filled in through the nested Builder and
 * copied once by build. Each setter returns the builder so calls can be chained. A Builder can
 * build again after further changes without touching objects it built before. VideoOptions is the
 * one field kept as a shared reference rather than a copied value.
 */
package unnamed;

import com.google.android.gms.common.util.DynamiteApi;

@DynamiteApi
public final class NativeAdOptions {
    private final boolean returnUrlsForImageAssets;
    private final int adChoicesPlacement;
    private final boolean requestMultipleImages;
    private final int mediaAspectRatio;
    private final VideoOptions videoOptions;

    /**
     * Copies every field from the builder as it stands at this moment; only build calls it.
     */
    private NativeAdOptions(Builder builder) {
        this.returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
        this.adChoicesPlacement = builder.adChoicesPlacement;
        this.requestMultipleImages = builder.requestMultipleImages;
        this.mediaAspectRatio = builder.mediaAspectRatio;
        this.videoOptions = builder.videoOptions;
    }

    public final boolean getReturnUrlsForImageAssets() {
        return this.returnUrlsForImageAssets;
    }

    public final int getAdChoicesPlacement() {
        return this.adChoicesPlacement;
    }

    public final boolean getRequestMultipleImages() {
        return this.requestMultipleImages;
    }

    public final int getMediaAspectRatio() {
        return this.mediaAspectRatio;
    }

    public final VideoOptions getVideoOptions() {
        return this.videoOptions;
    }

    public static final class Builder {
        /**
         * Defaults: no image URLs, adChoicesPlacement -1, a single image, mediaAspectRatio 1, and
         * no video options unless setVideoOptions is called.
         */
        private boolean returnUrlsForImageAssets = false;
        private int adChoicesPlacement = -1;
        private boolean requestMultipleImages = false;
        private int mediaAspectRatio = 1;
        private VideoOptions videoOptions;

        public final Builder setAdChoicesPlacement(int placement) {
            this.adChoicesPlacement = placement;
            return this;
        }

        public final Builder setVideoOptions(VideoOptions options) {
            this.videoOptions = options;
            return this;
        }

        public final Builder setReturnUrlsForImageAssets(boolean returnUrls) {
            this.returnUrlsForImageAssets = returnUrls;
            return this;
        }

        public final NativeAdOptions build() {
            // Calling build twice gives two separate objects with equal values that share the same
            // VideoOptions instance.
            return new NativeAdOptions(this);
        }

        public final Builder setMediaAspectRatio(int ratio) {
            this.mediaAspectRatio = ratio;
            return this;
        }

        public final Builder setRequestMultipleImages(boolean requestMultiple) {
            this.requestMultipleImages = requestMultiple;
            return this;
        }
    }
}
