package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * One page of the album pager: a saved image.
 */
public class ImageItemView extends ImageView {

    public ImageItemView(Context context) {
        super(context);
    }
}
