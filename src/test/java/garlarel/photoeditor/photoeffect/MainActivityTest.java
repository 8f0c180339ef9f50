/*
 * Drives the launch screen under Robolectric. Each of its three buttons is clicked, and the intent
 * it starts is read back from the activity's shadow. The image pick's result is then fed back to
 * check when the editor opens.
 */
package garlarel.photoeditor.photoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.Extras;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void eachEntryStartsItsNextStep() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.edit_photo).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // The picker is started for a result, so it is read from the for-result queue and checked
        // by its request code only.
        assertEquals(203, pick.requestCode);

        activity.findViewById(R.id.my_creation).performClick();
        assertEquals(My_Creation.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.privacy_policy).performClick();
        assertEquals(Policy_ploic.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedImageOpensTheEditorOnlyWhenOk() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.edit_photo).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // Empties the started-activity queue so that the null check below sees only what the
        // cancelled result starts.
        shadow.clearNextStartedActivities();
        Uri photo = Uri.parse("file:///sdcard/photo.png");

        // The cancelled result carries a photo too, which shows that the result code alone decides
        // whether the editor opens.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, new Intent().setData(photo));
        assertNull(shadow.getNextStartedActivity());

        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent edit = shadow.getNextStartedActivity();
        assertEquals(Photo_Edit.class.getName(), edit.getComponent().getClassName());
        // The editor gets the Uri as a string extra under Extras.imageUriKey, not as the intent's
        // data.
        assertEquals(photo.toString(), edit.getStringExtra(Extras.imageUriKey));
    }
}
