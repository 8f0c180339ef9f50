package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Values the screens hand to each other: the picture being edited, the sticker category and
 * names, the intent key of the picked image and the album position.
 */
public class Extras {
    public static Bitmap bitmap;
    public static int category;
    public static String mustacheName, beardName, hairName, goggleName, tattooName, capName, maskName;
    public static final String imageUriKey = "imageUri";
    public static final int visibilityShown = View.VISIBLE;
    public static final int visibilityHidden = View.GONE;
    public static int selectedPosition;
}
