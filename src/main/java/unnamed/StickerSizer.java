package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Gives the screen's size in pixels, from which a sticker takes its starting size and limits.
 */
public class StickerSizer {
    private final Activity activity;

    public StickerSizer(Activity activity) {
        this.activity = activity;
    }

    public int[] computeSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
