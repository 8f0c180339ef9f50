package unnamed;

import android.app.Activity;

import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;

/**
 * Effect 7: a poster look with six levels a channel.
 */
public class EffectSeven extends GPUImagePosterizeFilter {
    public EffectSeven(Activity activity) {
        super(6);
    }
}
