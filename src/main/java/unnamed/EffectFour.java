package unnamed;

import android.app.Activity;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;

/**
 * Effect 4: a cool cast, less red and more blue.
 */
public class EffectFour extends GPUImageRGBFilter {
    public EffectFour(Activity activity) {
        super(0.8f, 0.95f, 1.25f);
    }
}
