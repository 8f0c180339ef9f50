/*
 * Exercises the photo editor screen under Robolectric. A one-colour PNG is written to the cache
 * directory, and the editor is opened on its Uri. The tests then drive it through real touch
 * events and clicks and read back the static Extras fields, sticker layout params, view visibility
 * and toasts. The helpers build on one another: touch sends one event and runs the main looper,
 * tap and the drag helpers chain touch calls, and addSticker walks the category strip and then the
 * sticker grid. The asserted sizes fit photos into a 320 by 470 box.
 */
package garlarel.photoeditor.photoeffect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Extras;
import unnamed.StickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditTest {
    /**
     * Every test photo is filled with this colour, so any pixel that still shows it comes from the
     * photo and not from a sticker or a handle.
     */
    private static final int PHOTO = Color.rgb(40, 120, 200);

    /** A PNG photo of one colour, written where the gallery would hand it over. */
    private static Uri photo(String name, int width, int height) throws IOException {
        // PNG is lossless, so the decoded pixels equal PHOTO exactly and pixel checks can compare
        // with it directly.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    private static Photo_Edit open(Uri uri) {
        // The Uri travels as a string extra under Extras.imageUriKey, which is the form
        // MainActivity hands over.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Photo_Edit.class).putExtra(Extras.imageUriKey, uri.toString());
        Photo_Edit activity = Robolectric.buildActivity(Photo_Edit.class, intent).setup().get();
        // Runs any tasks queued on the main looper during setup, so their effects are visible when
        // open returns.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant and meta state is 0; the event has one
        // pointer at (x, y).
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled right after dispatch, so handlers must read what they need during
        // the call.
        event.recycle();
        // Idling after every event lets work queued by one event finish before the next event
        // arrives.
        shadowOf(getMainLooper()).idle();
    }

    private static void tap(View view, float x, float y) {
        // A down and an up at the same point, with no move between them, make up a tap.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Opens the category strip, taps the category at position, then the sticker at index. */
    private static StickerView addSticker(Photo_Edit activity, int category, int index) {
        // The hair button opens the category strip, and idling lets the RecyclerView lay out its
        // rows. Right after opening, row index category is also adapter position category.
        activity.findViewById(R.id.hair).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.card_recycler_view);
        View row = strip.getChildAt(category);
        // The row is hit by a tap at its centre in the strip's coordinates, since getLeft and
        // getTop are relative to the strip.
        tap(strip, row.getLeft() + row.getWidth() / 2, row.getTop() + row.getHeight() / 2);
        GridView grid = (GridView) activity.findViewById(R.id.gridStickerList);
        // Position and id are both index, and getView builds a fresh cell to pass with the click.
        grid.performItemClick(grid.getAdapter().getView(index, null, grid), index, index);
        shadowOf(getMainLooper()).idle();
        FrameLayout editor = (FrameLayout) activity.findViewById(R.id.fl_Editor);
        // The test reads the last child of the editor frame as the sticker just added.
        return (StickerView) editor.getChildAt(editor.getChildCount() - 1);
    }

    private static void assertSize(int width, int height) {
        // Comparing "WxH" strings reports both dimensions in one failure message.
        assertEquals(width + "x" + height, Extras.bitmap.getWidth() + "x" + Extras.bitmap.getHeight());
    }

    private static int stickerColor(StickerView sticker) {
        // Samples pixel (48, 48) of the bitmap behind the sticker image; this is the pixel every
        // colour check reads.
        return ((BitmapDrawable) ((ImageView) sticker.findViewById(R.id.stikerimage)).getDrawable()).getBitmap().getPixel(48, 48);
    }

    private static int stickerCount(Photo_Edit activity) {
        FrameLayout editor = (FrameLayout) activity.findViewById(R.id.fl_Editor);
        // The frame holds one child besides the stickers, so the count is the child count minus
        // one. A frame holding only that child gives 0.
        return editor.getChildCount() - 1;
    }

    private static boolean handlesShown(StickerView sticker) {
        // Only the close button's visibility is checked, as the sign that a sticker's handles are
        // shown.
        return sticker.findViewById(R.id.close).getVisibility() == View.VISIBLE;
    }

    /** Drags the opacity bar from its left end to x, as a finger would. */
    private static SeekBar dragOpacity(Photo_Edit activity, float x) {
        activity.findViewById(R.id.opacirty).performClick();
        shadowOf(getMainLooper()).idle();
        SeekBar bar = (SeekBar) activity.findViewById(R.id.seekBar1);
        // The drag starts at x = 1, the bar's left end, then moves halfway and then to x, so the
        // bar gets moves as well as the down and the up.
        touch(bar, MotionEvent.ACTION_DOWN, 1, 5);
        touch(bar, MotionEvent.ACTION_MOVE, x / 2, 5);
        touch(bar, MotionEvent.ACTION_MOVE, x, 5);
        touch(bar, MotionEvent.ACTION_UP, x, 5);
        return bar;
    }

    /** Opens the colour dialog, taps the swatch at index and presses OK. */
    private static void pickColor(Photo_Edit activity, int index) {
        activity.findViewById(R.id.color).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((ViewGroup) shadowOf(dialog).getView()).getChildAt(index).performClick();
        // The positive button confirms the chosen swatch.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void photoIsFittedToTheScreen() throws IOException {
        // The 800x400 photo is scaled by 320/800 = 0.4 to 320x160, and the pixel check shows that
        // scaling kept the fill colour.
        Photo_Edit activity = open(photo("wide.png", 800, 400));
        assertSize(320, 160);
        assertEquals(PHOTO, Extras.bitmap.getPixel(100, 100));
        View shown = activity.findViewById(R.id.ivphotoimage);
        // The image view is laid out at the bitmap's size.
        assertEquals("320x160", shown.getWidth() + "x" + shown.getHeight());

        // The 100x940 photo is too tall, so height limits it: it is scaled by 470/940 = 0.5 to
        // 50x470.
        open(photo("tall.png", 100, 940));
        assertSize(50, 470);

        // A photo that already fits stays at 200x100 and is not enlarged.
        open(photo("small.png", 200, 100));
        assertSize(200, 100);
    }

    @Test
    public void galleryButtonReopensTheEditorOnThePickedPhoto() throws IOException {
        Photo_Edit activity = open(photo("first.png", 100, 100));
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // The gallery button uses the same request code as MainActivity's picker and asks for any
        // image type through GET_CONTENT.
        assertEquals(203, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadow.clearNextStartedActivities();

        Uri picked = photo("picked.png", 640, 480);
        // A cancelled pick with no data leaves the editor open and starts nothing.
        shadow.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        assertNull(shadow.getNextStartedActivity());

        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // An OK pick finishes this editor and starts a new one on the picked Uri.
        assertTrue(activity.isFinishing());
        Intent edit = shadow.getNextStartedActivity();
        assertEquals(Photo_Edit.class.getName(), edit.getComponent().getClassName());
        assertEquals(picked.toString(), edit.getStringExtra(Extras.imageUriKey));
        // Building that new editor loads the 640x480 photo scaled by 0.5 to 320x240.
        Robolectric.buildActivity(Photo_Edit.class, edit).setup();
        assertSize(320, 240);
    }

    @Test
    public void hairButtonTogglesTheStripAndACategoryFillsTheGrid() throws IOException, InterruptedException {
        Photo_Edit activity = open(photo("photo.png", 300, 200));
        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.card_recycler_view);
        View stickers = activity.findViewById(R.id.horizontalscrollView);
        // The bar is made visible first, so the next checks can show that opening the strip hides
        // it.
        SeekBar bar = dragOpacity(activity, 100);
        activity.findViewById(R.id.hair).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
        // There are seven categories, and a second click on the hair button closes the strip
        // again.
        assertEquals(7, strip.getAdapter().getItemCount());
        activity.findViewById(R.id.hair).performClick();
        assertEquals(View.GONE, strip.getVisibility());

        StickerView first = addSticker(activity, 2, 0);
        // Tapping the row at position 2 sets Extras.category to 3, one more than the position. It
        // also closes the strip and shows the sticker grid.
        assertEquals(3, Extras.category);
        assertEquals(View.GONE, strip.getVisibility());
        assertEquals(View.VISIBLE, stickers.getVisibility());
        GridView grid = (GridView) activity.findViewById(R.id.gridStickerList);
        // This category holds two stickers, laid out in two columns.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(2, grid.getNumColumns());
        // The strip shows the whole row: the grid keeps the width setGridWidth gives it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // The 100 ms idle lets delayed work run first, so the width compared is the one left after
        // it.
        assertEquals(grid.getLayoutParams().width, grid.getWidth());
        // The first sticker of this category has its own fill colour, and a new sticker shows its
        // handles at once.
        assertEquals(Color.rgb(255, 193, 7), stickerColor(first));
        assertTrue(handlesShown(first));

        // The row at position 4 gives a second sticker in another colour, and adding it moves the
        // handles from the first sticker to the new one.
        StickerView second = addSticker(activity, 4, 1);
        assertEquals(2, stickerCount(activity));
        assertEquals(Color.rgb(139, 195, 74), stickerColor(second));
        assertFalse(handlesShown(first));
        assertTrue(handlesShown(second));

        // The category icons come from the assets through the image library.
        ImageView icon = (ImageView) strip.getChildAt(0).findViewById(R.id.img_android);
        // The icon arrives asynchronously, so the loop waits up to 50 rounds of 100 ms, about 5 s.
        // It idles the looper each round so a finished load posted back can run.
        for (int i = 0; i < 50 && icon.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        // The drawable is drawn into an 8x8 bitmap and its centre is read, which checks the loaded
        // image whatever Drawable type it is.
        Bitmap drawn = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        icon.getDrawable().setBounds(0, 0, 8, 8);
        icon.getDrawable().draw(new Canvas(drawn));
        assertEquals(Color.rgb(121, 85, 72), drawn.getPixel(4, 4));
    }

    @Test
    public void stickerOfAnUnknownCategoryIsNotAdded() throws IOException {
        Photo_Edit activity = open(photo("photo.png", 300, 200));
        addSticker(activity, 0, 0);
        // With category 9 set, a click on the grid adds nothing, and the count stays at the one
        // sticker added first.
        Extras.category = 9;
        GridView grid = (GridView) activity.findViewById(R.id.gridStickerList);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals(1, stickerCount(activity));
    }

    @Test
    public void handlesMoveResizeRotateFlipAndClose() throws IOException {
        Photo_Edit activity = open(photo("photo.png", 800, 400));
        StickerView sticker = addSticker(activity, 2, 0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sticker.getLayoutParams();
        // On an 800x400 photo the new sticker starts 246 px wide and, as the bottom-handle check
        // below shows, 246 px high; the numbers below follow from that.
        assertEquals(246, sticker.getWidth());

        View image = sticker.findViewById(R.id.stikerimage);
        // Dragging the body by (30, 20) from (50, 50) moves the margins by the same amounts, to 30
        // and 20.
        touch(sticker, MotionEvent.ACTION_DOWN, 50, 50);
        touch(sticker, MotionEvent.ACTION_MOVE, 80, 70);
        assertEquals(30, params.leftMargin);
        assertEquals(20, params.topMargin);

        View right = sticker.findViewById(R.id.right);
        // The right handle grows the width by twice the drag and moves the left margin back by the
        // drag, so the sticker widens about its centre: 246 + 2*10 = 266 and 30 - 10 = 20.
        touch(right, MotionEvent.ACTION_DOWN, 100, 100);
        touch(right, MotionEvent.ACTION_MOVE, 110, 100);
        assertEquals(266, params.width);
        assertEquals(20, params.leftMargin);
        // Narrower than a sixth of the screen is refused.
        touch(right, MotionEvent.ACTION_MOVE, -10, 100);
        assertEquals(266, params.width);

        View bottom = sticker.findViewById(R.id.bottom);
        // The bottom handle does the same for height: 246 + 2*10 = 266, with the top margin going
        // from 20 to 10.
        touch(bottom, MotionEvent.ACTION_DOWN, 100, 100);
        touch(bottom, MotionEvent.ACTION_MOVE, 100, 110);
        assertEquals(266, params.height);
        assertEquals(10, params.topMargin);

        View zoom = sticker.findViewById(R.id.zoom);
        // The zoom handle widens by twice the 30 px drag, to 326, but leaves the height and the
        // left margin unchanged.
        touch(zoom, MotionEvent.ACTION_DOWN, 100, 100);
        touch(zoom, MotionEvent.ACTION_MOVE, 130, 100);
        assertEquals(326, params.width);
        assertEquals(266, params.height);
        assertEquals(20, params.leftMargin);

        View rotate = sticker.findViewById(R.id.rotate);
        // The rotation centre is found on screen: the frame's screen origin plus the margins (20,
        // 10) plus half the size 326x266.
        int[] origin = new int[2];
        ((View) sticker.getParent()).getLocationOnScreen(origin);
        int centerX = origin[0] + 20 + 326 / 2;
        int centerY = origin[1] + 10 + 266 / 2;
        // Pressing 50 px right of the centre and moving to 50 px below it is a quarter turn
        // clockwise, read back as 90 degrees.
        touch(rotate, MotionEvent.ACTION_DOWN, centerX + 50, centerY);
        touch(rotate, MotionEvent.ACTION_MOVE, centerX, centerY + 50);
        assertEquals(90f, sticker.getRotation(), 0.01f);

        // Flip mirrors only the image view by setting scaleX to -1, and a second flip restores 1.
        sticker.findViewById(R.id.flip).performClick();
        assertEquals(-1f, image.getScaleX(), 0f);
        sticker.findViewById(R.id.flip).performClick();
        assertEquals(1f, image.getScaleX(), 0f);

        // Close removes the sticker from the frame, leaving no stickers.
        sticker.findViewById(R.id.close).performClick();
        assertEquals(0, stickerCount(activity));
    }

    @Test
    public void cornerOfATurnedStickerKeepsItsHeightInRange() throws IOException {
        Photo_Edit activity = open(photo("photo.png", 800, 400));
        StickerView sticker = addSticker(activity, 2, 0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sticker.getLayoutParams();
        View bottom = sticker.findViewById(R.id.bottom);
        touch(bottom, MotionEvent.ACTION_DOWN, 100, 100);
        // Dragging the bottom handle 110 px down makes the height 246 + 2*110 = 466.
        touch(bottom, MotionEvent.ACTION_MOVE, 100, 210);
        assertEquals(466, params.height);

        View rotate = sticker.findViewById(R.id.rotate);
        int[] origin = new int[2];
        ((View) sticker.getParent()).getLocationOnScreen(origin);
        // The centre uses the current margins and size, since the bottom drag changed the top
        // margin and the height.
        int centerX = origin[0] + params.leftMargin + params.width / 2;
        int centerY = origin[1] + params.topMargin + params.height / 2;
        touch(rotate, MotionEvent.ACTION_DOWN, centerX + 50, centerY);
        // Moving from right of the centre to above it is a quarter turn anticlockwise, read back
        // as 270 degrees.
        touch(rotate, MotionEvent.ACTION_MOVE, centerX, centerY - 50);
        assertEquals(270f, sticker.getRotation(), 0.01f);

        // Turned three quarters, a drag down runs against the sticker's width, not its height,
        // and no height past 1.5 screen widths (480) is applied.
        View zoom = sticker.findViewById(R.id.zoom);
        touch(zoom, MotionEvent.ACTION_DOWN, 100, 100);
        touch(zoom, MotionEvent.ACTION_MOVE, 100, 140);
        // The 40 px drag shrinks the width by twice that, 246 - 80 = 166.
        assertEquals(166, params.width);
        assertEquals(466, params.height);
    }

    @Test
    public void tapSelectsAStickerAndPhotoTapHidesHandles() throws IOException {
        Photo_Edit activity = open(photo("photo.png", 800, 400));
        // Both stickers come from the first category, and the second one, added last, is on top
        // with its handles shown.
        StickerView first = addSticker(activity, 0, 0);
        StickerView second = addSticker(activity, 0, 1);
        FrameLayout editor = (FrameLayout) activity.findViewById(R.id.fl_Editor);

        // Touching the first sticker brings it to the top of the frame and moves the handles to
        // it.
        touch(first, MotionEvent.ACTION_DOWN, 123, 123);
        assertSame(first, editor.getChildAt(editor.getChildCount() - 1));
        assertTrue(handlesShown(first));
        assertFalse(handlesShown(second));
        dragOpacity(activity, 100);
        // The opacity bar now acts on the selected sticker: its image alpha is the bar's progress
        // divided by 100.
        assertEquals(((SeekBar) activity.findViewById(R.id.seekBar1)).getProgress() / 100f, first.findViewById(R.id.stikerimage).getAlpha(), 0.001f);

        // A click on the frame itself hides the handles of every sticker.
        editor.performClick();
        assertFalse(handlesShown(first));
        assertFalse(handlesShown(second));
    }

    @Test
    public void opacityBarSetsTheStickerOpacityOrAsksForOne() throws IOException {
        Photo_Edit activity = open(photo("photo.png", 300, 200));
        // With no sticker, the bar still appears, and only one toast asking for a sticker is
        // shown.
        SeekBar bar = dragOpacity(activity, 120);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Please Select Sticker", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        StickerView sticker = addSticker(activity, 1, 0);
        // Adding a sticker resets the bar to 100, full opacity.
        assertEquals(100, bar.getProgress());
        dragOpacity(activity, 120);
        // Dragging to 120 px lowers the progress below 100, the image alpha follows it, and no
        // further toast is shown.
        assertTrue(bar.getProgress() < 100);
        float lowered = bar.getProgress() / 100f;
        assertEquals(lowered, sticker.findViewById(R.id.stikerimage).getAlpha(), 0.001f);
        assertEquals(1, ShadowToast.shownToastCount());

        // A new sticker resets the bar for itself; the earlier one keeps its opacity.
        StickerView second = addSticker(activity, 1, 1);
        assertEquals(100, bar.getProgress());
        assertEquals(1f, second.findViewById(R.id.stikerimage).getAlpha(), 0.001f);
        assertEquals(lowered, sticker.findViewById(R.id.stikerimage).getAlpha(), 0.001f);
    }

    @Test
    public void colorDialogTintsTheStickerOrAsksForOne() throws IOException {
        Photo_Edit activity = open(photo("photo.png", 300, 200));
        // With no sticker, confirming a colour only shows the same toast.
        pickColor(activity, 0);
        assertEquals("Please Select Sticker", ShadowToast.getTextOfLatestToast());

        StickerView sticker = addSticker(activity, 3, 0);
        pickColor(activity, 4);
        ImageView image = (ImageView) sticker.findViewById(R.id.stikerimage);
        // Swatch 4 tints the sticker with a LightingColorFilter whose multiply colour is green,
        // and the toast count stays at the one from the first call.
        assertEquals(Color.GREEN, ((LightingColorFilter) image.getDrawable().getColorFilter()).getColorMultiply());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void nextSnapshotsPhotoWithStickersAndOpensEffects() throws IOException {
        Photo_Edit activity = open(photo("photo.png", 800, 400));
        addSticker(activity, 2, 0);
        // The photo bitmap is kept so the test can show that Next replaces Extras.bitmap with a
        // new bitmap.
        Bitmap photo = Extras.bitmap;
        activity.findViewById(R.id.next).performClick();

        assertTrue(photo != Extras.bitmap);
        View editor = activity.findViewById(R.id.fl_Editor);
        // The snapshot has the editor frame's size and shows the sticker's colour at (123, 123).
        assertEquals(editor.getWidth(), Extras.bitmap.getWidth());
        assertEquals(editor.getHeight(), Extras.bitmap.getHeight());
        assertEquals(Color.rgb(255, 193, 7), Extras.bitmap.getPixel(123, 123));
        // The handles are hidden before the snapshot: the photo shows where the close button was.
        assertEquals(PHOTO, Extras.bitmap.getPixel(5, 5));

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(EffectActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Exactly one activity is started.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeClosing() throws IOException {
        Photo_Edit activity = open(photo("photo.png", 300, 200));
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button of the exit dialog leaves the editor open, and the positive one
        // finishes it.
        assertEquals("Do you want to exit?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
