/*
 * Robolectric checks of the saved-images flow. Each check writes single-colour PNGs into the save
 * folder, opens My_Creation, taps a cell and builds the Albume_Activity that the tap asked for. It
 * then checks the grid, the pager position, sharing and deleting. Robolectric does not launch the
 * activities the app starts, so each check reads the next started intent and builds that activity
 * itself. Static fields such as My_Creation.albumFiles and Extras.selectedPosition carry state
 * between the screens, so the assertions read them directly.
 */
package garlarel.photoeditor.photoeffect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import host.Host;
import unnamed.Extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    /**
     * This has to be the folder My_Creation lists, since these checks save here and expect the
     * grid to show the files.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "PhotoEffect");
    /**
     * File photo_i.png holds colors[i], so at most three images can be saved.
     */
    private final int[] colors = {Color.RED, Color.GREEN, Color.BLUE};

    @Before
    public void forgetProviderRoots() throws Exception {
        Host.forgetProviderRoots();
    }

    /** Saves one PNG per colour, as the preview does, and opens my creations. */
    private My_Creation saveAndOpen(int count) throws IOException {
        folder.mkdirs();
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            FileOutputStream out = new FileOutputStream(new File(folder, "photo_" + i + ".png"));
            // PNG is lossless, so the pixel read back equals the colour written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
        // setup runs onCreate, which lists the folder, so the files have to exist before this
        // call.
        return Robolectric.buildActivity(My_Creation.class).setup().get();
    }

    private static int colorOf(ImageView view) {
        // Any pixel would do because each image is a single colour. The cast holds because the
        // adapter sets a bitmap.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** The colour saved into photo_<i>.png. */
    private int colorOf(File file) {
        // "photo_" is six characters, so index 6 is the digit: photo_2.png gives 2 and so
        // Color.BLUE. Only single digits work.
        return colors[file.getName().charAt(6) - '0'];
    }

    /** Taps a grid cell and starts the album pager the tap asked for. */
    private Albume_Activity tap(My_Creation creations, int position) {
        GridView grid = (GridView) creations.findViewById(R.id.creation_grid);
        // This runs My_Creation's item listener, which sets Extras.selectedPosition and asks for
        // the pager to start.
        grid.performItemClick(grid.getChildAt(position), position, position);
        Intent intent = shadowOf(creations).getNextStartedActivity();
        assertEquals(Albume_Activity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Albume_Activity.class, intent).setup().get();
    }

    @Test
    public void creationsGridShowsSavedImagesAndTapOpensPagerThere() throws IOException {
        My_Creation creations = saveAndOpen(3);
        GridView grid = (GridView) creations.findViewById(R.id.creation_grid);
        assertEquals(3, My_Creation.albumFiles.length);
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            // Each colour is matched through the file's name, not its index, because listFiles
            // order is not fixed. This checks that cell i shows albumFiles[i], whatever that order
            // is.
            assertEquals(colorOf(My_Creation.albumFiles[i]), colorOf((ImageView) grid.getChildAt(i)));
        }

        Albume_Activity album = tap(creations, 2);
        assertEquals(2, Extras.selectedPosition);
        ViewPager pager = (ViewPager) album.findViewById(R.id.displayimage);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(colorOf(My_Creation.albumFiles[2]), colorOf(album.imageViews.get(2)));
    }

    @Test
    public void missingOrEmptyFolderShowsEmptyGrid() throws IOException {
        // This relies on no earlier check leaving the folder behind.
        assertFalse(folder.exists());
        My_Creation creations = Robolectric.buildActivity(My_Creation.class).setup().get();
        // The missing folder gives a null listing, which My_Creation turns into an empty array.
        assertEquals(0, My_Creation.albumFiles.length);
        assertEquals(0, ((GridView) creations.findViewById(R.id.creation_grid)).getCount());

        // The folder now exists but is empty, so listFiles returns an empty array rather than
        // null.
        saveAndOpen(0);
        assertTrue(folder.isDirectory());
        assertEquals(0, My_Creation.albumFiles.length);
    }

    @Test
    public void pagerSwipesThenSharesAndDeletesTheShownImage() throws IOException {
        My_Creation creations = saveAndOpen(2);
        Albume_Activity album = tap(creations, 0);
        ViewPager pager = (ViewPager) album.findViewById(R.id.displayimage);
        pager.beginFakeDrag();
        // A leftward drag of most of a page width moves from page 0 towards page 1.
        pager.fakeDragBy(-pager.getWidth() * 0.8f);
        pager.endFakeDrag();
        // The host draws no frames, so the settling scroll is stepped once it has run its time.
        shadowOf(album.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        assertEquals(1, pager.getCurrentItem());
        // The file is kept before deleting, because reopening My_Creation replaces albumFiles.
        File shown = My_Creation.albumFiles[1];

        album.findViewById(R.id.share_icon).performClick();
        Intent chooser = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share goes through a chooser that wraps the send intent, and that intent's stream is
        // a content URI ending in the file's name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("garlarel.photoeditor.photoeffect.provider", uri.getAuthority());
        assertEquals(shown.getName(), uri.getLastPathSegment());

        album.findViewById(R.id.delete_icon).performClick();
        assertFalse(shown.exists());
        // The deleted path is also passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(shown.getPath()));
        assertTrue(creations.isFinishing());
        assertTrue(album.isFinishing());
        // Both screens finish and My_Creation is started again, so the rebuilt one relists the
        // folder and finds one file.
        Intent reopen = shadowOf(album).getNextStartedActivity();
        assertEquals(My_Creation.class.getName(), reopen.getComponent().getClassName());
        Robolectric.buildActivity(My_Creation.class, reopen).setup();
        assertEquals(1, My_Creation.albumFiles.length);
        assertFalse(Arrays.asList(My_Creation.albumFiles).contains(shown));
    }

    @Test
    public void deletingAFileAlreadyGoneShowsToast() throws IOException {
        My_Creation creations = saveAndOpen(2);
        Albume_Activity album = tap(creations, 1);
        // Removing the file behind the page makes the delete fail.
        My_Creation.albumFiles[1].delete();

        // No swipe: the buttons act on the opening page once the pager is laid out.
        album.findViewById(R.id.delete_icon).performClick();
        // This is the exact toast text, trailing space included.
        assertEquals("file not Deleted ", ShadowToast.getTextOfLatestToast());
        assertFalse(album.isFinishing());
        // A failed delete finishes nothing and starts nothing.
        assertNull(shadowOf(album).getNextStartedActivity());
    }
}
