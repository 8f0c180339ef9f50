package unnamed;

import android.app.Activity;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;

/**
 * Effect 6: a duotone from navy shadows to peach highlights.
 */
public class EffectSix extends GPUImageFalseColorFilter {
    public EffectSix(Activity activity) {
        super(0.1f, 0.1f, 0.35f, 1.0f, 0.8f, 0.6f);
    }
}
