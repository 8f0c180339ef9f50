/*
 * Uses GPUImage's grayscale filter as it is; the filter takes no settings, so the constructor only
 * calls super.
 */
package unnamed;

import android.app.Activity;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

/**
 * Effect 2: black and white.
 */
public class EffectTwo extends GPUImageGrayscaleFilter {
    public EffectTwo(Activity activity) {
        super();
    }
}
