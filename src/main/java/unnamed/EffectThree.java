package unnamed;

import android.app.Activity;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Effect 3: a warm colour matrix that lifts red and cuts blue.
 */
public class EffectThree extends GPUImageColorMatrixFilter {
    public EffectThree(Activity activity) {
        super(1.0f, new float[] {
                1.2f, 0.1f, 0.0f, 0.0f,
                0.0f, 1.05f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.8f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
