/*
 * Fixes GPUImage's sepia intensity at 1.0, so the sepia matrix replaces the original colours
 * fully.
 */
package unnamed;

import android.app.Activity;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

/**
 * Effect 1: a full sepia tone.
 */
public class EffectOne extends GPUImageSepiaToneFilter {
    public EffectOne(Activity activity) {
        super(1.0f);
    }
}
