/*
 * Passes GPUImage's monochrome filter an intensity of 1.0, the full blend, and the RGBA tint (0.3,
 * 0.75, 0.7, 1.0).
 */
package unnamed;

import android.app.Activity;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;

/**
 * Effect 5: a teal monochrome.
 */
public class EffectFive extends GPUImageMonochromeFilter {
    public EffectFive(Activity activity) {
        super(1.0f, new float[] {0.3f, 0.75f, 0.7f, 1.0f});
    }
}
