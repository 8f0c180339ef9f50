/*
 * A sticker that the user can drag, rotate, resize, flip, tint, fade and delete inside a parent
 * FrameLayout. Its position and size live in its own FrameLayout.LayoutParams as left and top
 * margins plus width and height. Each handle's touch listener records a starting state on
 * ACTION_DOWN and applies a delta from it on ACTION_MOVE, using fields shared by all listeners
 * that each overwrites on its own ACTION_DOWN. The view must sit in a FrameLayout, since the
 * listeners cast getParent() to one, and the locked flag makes every handler ignore input.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.LightingColorFilter;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import garlarel.photoeditor.photoeffect.R;

@SuppressLint("ViewConstructor")
public class StickerView extends FrameLayout {
    public LayoutInflater inflater;
    /**
     * When true, touch handlers consume events without acting and click handlers return at once.
     */
    boolean locked;
    Activity activity;
    /**
     * root is this view; parentLayout is re-read from getParent() before each use, since it is
     * null until the view is added.
     */
    FrameLayout root, parentLayout;

    ImageView imageView;

    Button closeButton, zoomButton, rotateButton, flipButton, outRingButton;
    Button rightButton, bottomButton;

    /**
     * Their meaning depends on the listener: while moving, downX and downY are the finger's offset
     * from the margins; while rotating, the touch vector from the centre; while resizing, the raw
     * touch point.
     */
    int downX, downY, centerX, centerY;
    int startWidth, startHeight, startTopMargin, startLeftMargin, startRightMargin;
    float startRotation;

    /**
     * Only element 0 is read, as the base length for the starting size (half of it) and the resize
     * limits (above a sixth and below one and a half times it); with 600 the sticker starts at 300
     * by 300 and can range from 101 to 899 pixels.
     */
    int[] stickerSize;
    int screenWidth, screenHeight;
    float alpha = 1;

    /**
     * Inflation must precede the findViewById calls, and the layout params must be set before
     * centerSticker, which casts them to FrameLayout.LayoutParams. Since the view has no parent
     * yet, centerSticker leaves parentLayout null.
     */
    @SuppressLint("ClickableViewAccessibility")
    public StickerView(Activity activity, DisplayImageOptions display, String path) {
        super(activity);
        locked = false;

        DisplayMetrics displaymetrics = activity.getResources().getDisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        this.activity = activity;

        stickerSize = new StickerSizer(activity).computeSize();

        root = this;

        downX = 0;
        downY = 0;
        centerX = 0;
        centerY = 0;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.clipsticker, this, true);
        root.setLayoutParams(new FrameLayout.LayoutParams(stickerSize[0] / 2, stickerSize[0] / 2));

        imageView = findViewById(R.id.stikerimage);
        // Tag 0 marks no tint; setColor later stores the chosen colour here.
        imageView.setTag(0);


        closeButton = findViewById(R.id.close);
        rotateButton = findViewById(R.id.rotate);
        zoomButton = findViewById(R.id.zoom);

        rightButton = findViewById(R.id.right);
        bottomButton = findViewById(R.id.bottom);

        flipButton = findViewById(R.id.flip);
        outRingButton = findViewById(R.id.outring);


        // The launcher icon shows until ImageLoader, which loads asynchronously, displays the
        // image at path in the same view.
        imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        ImageLoader.getInstance().displayImage(path, imageView, display);

        imageView.setOnTouchListener(new MoveTouchListener());
        zoomButton.setOnTouchListener(new CornerScaleListener());
        rightButton.setOnTouchListener(new RightHandleTouchListener());
        bottomButton.setOnTouchListener(new BottomHandleTouchListener());
        rotateButton.setOnTouchListener(new RotateTouchListener());
        closeButton.setOnClickListener(new DeleteClickListener());

        flipButton.setOnClickListener(new FlipClickListener());

        centerSticker();
    }

    /**
     * Uses fixed pixel offsets from the screen centre, not the parent's: on a 1080 by 1920 screen
     * the top margin becomes 660 and the left 400, whatever the sticker's size.
     */
    public void centerSticker() {
        parentLayout = (FrameLayout) this.getParent();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) root.getLayoutParams();
        params.topMargin = screenHeight/2 - 300;
        params.leftMargin = screenWidth /2 - 140;

        root.setLayoutParams(params);

    }

    /**
     * Only the image fades, while the handles keep full opacity; the value is also kept in alpha.
     */
    @TargetApi(11)
    public void setOpacity(float alpha) {
        this.alpha = alpha;
        imageView.setAlpha(alpha);
    }

    public void buttonUnpressed() {
        closeButton.setVisibility(GONE);
        rotateButton.setVisibility(GONE);
        zoomButton.setVisibility(GONE);
        flipButton.setVisibility(GONE);
        rightButton.setVisibility(GONE);
        bottomButton.setVisibility(GONE);
        outRingButton.setVisibility(GONE);
    }

    /**
     * LightingColorFilter with no additive part multiplies each channel by the colour's, so white
     * leaves the image as it is and 0xFFFF0000 keeps only red. The old filter is cleared first,
     * and the colour is stored in the tag before the long click fires.
     */
    public void setColor(int color) {
        imageView.getDrawable().setColorFilter(null);
        imageView.getDrawable().setColorFilter(new LightingColorFilter(color, 0));
        imageView.setTag(color);
        root.performLongClick();
    }

    class MoveTouchListener implements View.OnTouchListener {
        final GestureDetector gestureDetector;

        MoveTouchListener() {
            gestureDetector = new GestureDetector(activity, new NoDoubleTapListener());
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            if(locked)
                return true;

            int x;
            int y;

            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) root.getLayoutParams();
            switch (motionEvent.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    root.performClick();

                    closeButton.setVisibility(VISIBLE);
                    rotateButton.setVisibility(VISIBLE);
                    zoomButton.setVisibility(VISIBLE);
                    flipButton.setVisibility(VISIBLE);
                    outRingButton.setVisibility(VISIBLE);
                    rightButton.setVisibility(VISIBLE);
                    bottomButton.setVisibility(VISIBLE);

                    // Storing the finger's offset from the margins keeps the grabbed point under
                    // the finger: with leftMargin 200 and a touch at 260, downX is 60, and a move
                    // to 300 sets leftMargin to 240.
                    downX = (int) (motionEvent.getRawX() - layoutParams.leftMargin);
                    downY = (int) (motionEvent.getRawY() - layoutParams.topMargin);

                    break;

                case MotionEvent.ACTION_MOVE:

                    x = (int) motionEvent.getRawX();
                    y = (int) motionEvent.getRawY();

                    parentLayout = (FrameLayout) getParent();

                    // Each margin is taken only while the sticker's centre stays inside the
                    // parent: with parent width 1080 and sticker width 300, leftMargin must lie
                    // strictly between -150 and 930, otherwise it keeps its last value and that
                    // axis stops.
                    if (((x - downX) > -(root.getWidth() / 2) && (x - downX) < parentLayout.getWidth() - root.getWidth() / 2))
                        layoutParams.leftMargin = x - downX;

                    if (((y - downY) > -(root.getHeight() / 2) && (y - downY) < parentLayout.getHeight() - root.getHeight() / 2))
                        layoutParams.topMargin = y - downY;

                    layoutParams.rightMargin = -1000;
                    layoutParams.bottomMargin = -1000;

                    root.setLayoutParams(layoutParams);
            }

            root.invalidate();
            // The detector sees every event, but its result is ignored; returning true keeps the
            // whole gesture with this view.
            gestureDetector.onTouchEvent(motionEvent);
            return true;
        }

        private class NoDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }
        }
    }

    class DeleteClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if(locked)
                return;
            parentLayout = (FrameLayout) StickerView.this.getParent();
            parentLayout.performClick();
            parentLayout.removeView(root);
        }
    }

    class FlipClickListener implements OnClickListener {
        /**
         * Counts taps on this listener alone: the first tap mirrors the image, and the second
         * restores it and resets the count, so the state alternates.
         */
        int clickCount = 0;

        @Override
        @SuppressLint("NewApi")
        public void onClick(View v) {
            if(locked)
                return;
            clickCount++;

            parentLayout = (FrameLayout) StickerView.this.getParent();
            parentLayout.performClick();

            if (clickCount == 1) {
                imageView.setScaleX(-1f);
            }

            if (clickCount == 2) {
                imageView.setScaleX(1f);
                clickCount = 0;
            }
        }
    }

    /**
     * Works in the parent's coordinates so the centre, taken from the margins plus half the size,
     * matches the touch; rotation pivots at the view's centre by default and leaves the margins
     * unchanged.
     */
    class RotateTouchListener implements OnTouchListener {

        @Override
        @SuppressLint({"NewApi", "ClickableViewAccessibility"})
        public boolean onTouch(View v, MotionEvent event) {
            if(locked)
                return true;
            int angle;
            int x, y;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) root.getLayoutParams();
            parentLayout = (FrameLayout) StickerView.this.getParent();
            int[] parentPoint = {0, 0};
            parentLayout.getLocationOnScreen(parentPoint);

            x = (int) event.getRawX() - parentPoint[0];
            y = (int) event.getRawY() - parentPoint[1];

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    startRotation = root.getRotation();
                    centerX = layoutParams.leftMargin + StickerView.this.getWidth() / 2;
                    centerY = layoutParams.topMargin + StickerView.this.getHeight() / 2;
                    downX = x - centerX;
                    downY = centerY - y;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // y is flipped so atan2 measures counter-clockwise angles, and the start angle
                    // minus the current angle gives clockwise degrees, as setRotation expects:
                    // with the centre at (500,500), a touch down at (600,500) gives 0 degrees and
                    // a move to (500,600) gives -90, so the sticker turns 90 degrees from
                    // startRotation.
                    angle = (int) (Math.toDegrees(Math.atan2(downY, downX)) - Math.toDegrees(Math.atan2(centerY - y, x - centerX)));
                    // Normalised into 0 to 359 and truncated to whole degrees; the modulo brings
                    // the sum with startRotation back under 360.
                    if (angle < 0)
                        angle += 360;

                    root.setLayerType(LAYER_TYPE_HARDWARE, null);
                    root.setRotation(((angle + startRotation) % 360));
                    break;
            }
            root.invalidate();
            return true;
        }
    }

    /**
     * Widens or narrows the sticker about its centre along the screen's x axis: width grows by
     * twice the drag and leftMargin drops by the drag, so width 300 dragged 50 right becomes 400
     * with leftMargin reduced by 50, keeping the centre fixed.
     */
    class RightHandleTouchListener implements OnTouchListener {

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            if(locked)
                return true;
            int x;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) root.getLayoutParams();
            x = (int) event.getRawX();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    startWidth = root.getWidth();
                    startHeight = root.getHeight();
                    int tmp[] = {0, 0};
                    root.getLocationOnScreen(tmp);
                    startLeftMargin = layoutParams.leftMargin;
                    startRightMargin = layoutParams.rightMargin;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int xPlus = x - downX;
                    int moveToRight = startWidth + xPlus * 2;

                    if (moveToRight > stickerSize[0] / 6 && moveToRight < (stickerSize[0] / 2 + stickerSize[0])) {
                        layoutParams.width = moveToRight;
                        layoutParams.leftMargin = startLeftMargin - xPlus;
                    }
                    root.setLayoutParams(layoutParams);
                    break;
            }
            root.invalidate();
            return true;
        }
    }

    /**
     * Resizes from the corner handle with the top and left margins held, so the sticker grows
     * right and down.
     */
    class CornerScaleListener implements OnTouchListener {

        @Override
        @SuppressLint("ClickableViewAccessibility")
        @TargetApi(11)
        public boolean onTouch(View v, MotionEvent event) {
            if(locked)
                return true;
            int x, y;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) root.getLayoutParams();
            x = (int) event.getRawX();
            y = (int) event.getRawY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    startWidth = root.getWidth();
                    startHeight = root.getHeight();
                    int[] point = {0, 0};
                    root.getLocationOnScreen(point);
                    startLeftMargin = layoutParams.leftMargin;
                    startTopMargin = layoutParams.topMargin;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float angle = (float) Math.toDegrees(Math.atan2(y - downY, x - downX));
                    if (angle < 0) {
                        angle += 360;
                    }
                    // Subtracting the rotation expresses the drag in the sticker's own axes. With
                    // no rotation, a drag of (30,40) has angle 53.13 degrees and length 50, so
                    // xOffset is 50 times 0.6, which is 30, and width grows by 60; the height term
                    // is 50 times 0.8, which is 40, so height grows by 80.
                    float angleWithRotate = angle - root.getRotation();
                    int xDistance = x - downX;
                    int yDistance = y - downY;
                    int yDistanceSquared = yDistance * yDistance;
                    int xOffset = (int) (Math.sqrt(xDistance * xDistance + yDistanceSquared) * Math.cos(Math.toRadians(angleWithRotate)));
                    int toWidth = startWidth + xOffset * 2;
                    int toHeight = startHeight + (int) (Math.sqrt(xOffset * xOffset + yDistanceSquared) * Math.sin(Math.toRadians(angleWithRotate))) * 2;

                    // toHeight follows the drag along the sticker's own y axis, as toWidth does
                    // along x, and both are range-tested before they are applied.
                    if (toWidth > stickerSize[0] / 6 && toWidth < (stickerSize[0] / 2 + stickerSize[0])
                            && toHeight > stickerSize[0] / 6 && toHeight < (stickerSize[0] / 2 + stickerSize[0])) {
                        layoutParams.width = toWidth;
                        layoutParams.leftMargin = startLeftMargin;
                        layoutParams.height = toHeight;
                        layoutParams.topMargin = startTopMargin;
                    }
                    root.setLayoutParams(layoutParams);
                    break;
            }
            root.invalidate();
            return true;
        }
    }

    /**
     * The vertical twin of the right handle: height grows by twice the drag and topMargin drops by
     * the drag, so the centre stays put; height 300 dragged 40 down becomes 380 with topMargin
     * reduced by 40.
     */
    class BottomHandleTouchListener implements OnTouchListener {

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            if(locked)
                return true;
            int y;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) root.getLayoutParams();
            y = (int) event.getRawY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = y;
                    startHeight = root.getHeight();
                    int tmp[] = {0, 0};
                    root.getLocationOnScreen(tmp);
                    startTopMargin = layoutParams.topMargin;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int yPlus = y - downY;
                    int moveTo = startHeight + yPlus * 2;
                    if (moveTo > stickerSize[0] / 6 && moveTo < (stickerSize[0] / 2 + stickerSize[0])) {
                        layoutParams.height = moveTo;
                        layoutParams.topMargin = startTopMargin - yPlus;
                    }
                    root.setLayoutParams(layoutParams);
                    break;
            }
            root.invalidate();
            return true;
        }
    }
}
