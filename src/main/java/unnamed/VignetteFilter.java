package unnamed;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Black vignette around the centre. Strength 0 leaves the picture clear; 1 darkens from 0.3 of
 * the way out to black at 0.75.
 */
public class VignetteFilter extends GPUImageVignetteFilter {
    public VignetteFilter(float strength) {
        super(new PointF(0.5f, 0.5f), new float[] {0.0f, 0.0f, 0.0f}, 1.0f - 0.7f * strength, 1.45f - 0.7f * strength);
    }
}
