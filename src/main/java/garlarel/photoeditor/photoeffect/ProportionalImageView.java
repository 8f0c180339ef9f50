/*
 * Sizes the view to the aspect ratio of the static Extras.bitmap rather than of the drawable the
 * view shows, using the full available width or height, whichever runs out first.
 */
package garlarel.photoeditor.photoeffect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import unnamed.Extras;

@SuppressLint("AppCompatCustomView")
public class ProportionalImageView extends ImageView {

    public ProportionalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        try {
            // With no bitmap yet there is no ratio to keep, so ImageView measures as usual.
            if (Extras.bitmap == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            // The BitmapDrawable serves only to read the bitmap's intrinsic size.
            Drawable d = new BitmapDrawable(getResources(),Extras.bitmap);

            // fit the bitmap's aspect ratio into the available width or height
            float ratio = (float) d.getIntrinsicWidth() / d.getIntrinsicHeight();
            // Example: a 400x200 bitmap (ratio 2.0) in 1000x800 space beats 1.25 and gets
            // 1000x500; a 200x400 bitmap (0.5) gets 400x800.
            if (ratio >= (float) View.MeasureSpec.getSize(widthMeasureSpec) / View.MeasureSpec.getSize(heightMeasureSpec)) {
                int width = View.MeasureSpec.getSize(widthMeasureSpec);
                setMeasuredDimension(width, (int) (width / ratio));
            } else {
                int height = View.MeasureSpec.getSize(heightMeasureSpec);
                setMeasuredDimension((int) (height * ratio), height);
            }
        } catch (Exception e) {
            // Any failure while measuring falls back to ImageView's normal measurement.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
