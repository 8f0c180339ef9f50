/*
 * Tests the preview screen that saves and shares the finished picture. Before each test, a 90x60
 * cyan bitmap is put in EffectActivity.filteredBitmap, which the activity shows. The save folder
 * is resolved under external storage using the app_name_filder string. Saving writes one PNG there
 * and reports it to the media scanner. After a successful save, a second save and the back key act
 * differently, while a failed save can be tried again.
 */
package garlarel.photoeditor.photoeffect;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;

import host.Host;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivewActivityTest {
    private Privew_Activity activity;
    private File folder;

    @Before
    public void start() {
        // As EffectActivity's Next hands the picture over.
        EffectActivity.filteredBitmap = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
        EffectActivity.filteredBitmap.eraseColor(Color.CYAN);
        activity = Robolectric.buildActivity(Privew_Activity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name_filder));
    }

    private File[] saved() {
        // listFiles returns null when the folder does not exist, which here means nothing was
        // saved, so an empty array is returned instead.
        File[] files = folder.listFiles();
        return files == null ? new File[0] : files;
    }

    private void back(int button) {
        activity.onBackPressed();
        // Back on an unsaved picture asks "Save Your Image?". The button argument picks the
        // answer, and idling lets the click's effects finish.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Save Your Image?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void saveWritesThePngAndTellsTheScanner() {
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.saveimage)).getDrawable()).getBitmap();
        // The preview shows a bitmap with the same pixels as the one handed over.
        assertTrue(shown.sameAs(EffectActivity.filteredBitmap));

        activity.findViewById(R.id.save_iconn).performClick();
        assertEquals("Succesfully Saved Image.", ShadowToast.getTextOfLatestToast());
        File[] files = saved();
        assertEquals(1, files.length);
        // The file is named photo_, then digits, then .png, and decoding it gives the handed-over
        // pixels back.
        assertTrue(files[0].getName().matches("photo_\\d+\\.png"));
        assertTrue(BitmapFactory.decodeFile(files[0].getPath()).sameAs(EffectActivity.filteredBitmap));
        // The saved path is passed to the media scanner so the system media index includes it.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(files[0].getPath()));
    }

    @Test
    public void secondSaveOnlyTellsAndBackThenCloses() {
        activity.findViewById(R.id.save_iconn).performClick();
        activity.findViewById(R.id.save_iconn).performClick();
        // The second save writes nothing new and only shows a toast, and after a save the back key
        // closes the screen without asking.
        assertEquals("Already Saved Image!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, saved().length);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedSaveSaysSoAndCanBeTriedAgain() throws Exception {
        // A file where the folder should be keeps the folder from being made.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        activity.findViewById(R.id.save_iconn).performClick();
        assertEquals("Could not save image.", ShadowToast.getTextOfLatestToast());

        // Once the blocking file is removed, the next save succeeds, so the failure did not mark
        // the picture as saved.
        assertTrue(folder.delete());
        activity.findViewById(R.id.save_iconn).performClick();
        assertEquals("Succesfully Saved Image.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, saved().length);
    }

    @Test
    public void backUnsavedAsksAndYesSavesAndStays() {
        // Yes saves one file and keeps the screen open.
        back(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, saved().length);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noOnTheQuestionClosesUnsaved() {
        // No closes the screen and writes nothing.
        back(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, saved().length);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareStartsChooserWithProviderUri() throws Exception {
        Host.forgetProviderRoots();
        activity.findViewById(R.id.share_iconn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent whose EXTRA_STREAM is a content Uri under the
        // authority formed by the package name plus ".provider".
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("garlarel.photoeditor.photoeffect.provider", uri.getAuthority());
        // Reading the Uri back through the content resolver gives the 90 px wide picture. The file
        // behind it sits at images/image.png in the external cache directory.
        Bitmap shared = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
        assertEquals(90, shared.getWidth());
        assertTrue(new File(activity.getExternalCacheDir(), "images/image.png").exists());
    }

    @Test
    public void nativeAdFillsTheUnitWithOneAdChoices() {
        // Every text field of the native ad unit is filled, and the AdChoices container holds
        // exactly one AdChoicesView.
        assertFalse(((TextView) activity.findViewById(R.id.native_ad_title)).getText().toString().isEmpty());
        assertFalse(((TextView) activity.findViewById(R.id.native_ad_body)).getText().toString().isEmpty());
        assertFalse(((TextView) activity.findViewById(R.id.native_ad_social_context)).getText().toString().isEmpty());
        assertFalse(((TextView) activity.findViewById(R.id.native_ad_sponsored_label)).getText().toString().isEmpty());
        assertFalse(((Button) activity.findViewById(R.id.native_ad_call_to_action)).getText().toString().isEmpty());
        ViewGroup choices = (ViewGroup) activity.findViewById(R.id.ad_choices_container);
        assertEquals(1, choices.getChildCount());
        assertTrue(choices.getChildAt(0) instanceof AdChoicesView);
    }
}
