/*
 * Sets up the home screen's three buttons: one starts the crop library's picker with guidelines
 * on, and the other two open My_Creation and Policy_ploic. A crop started from here comes back to
 * onActivityResult, which passes the cropped image's URI to Photo_Edit. The two ad ids are static
 * fields that other screens read, so a change here reaches all of them.
 */
package garlarel.photoeditor.photoeffect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import unnamed.Extras;

/**
 * Home screen: edit a photo, my creations and the privacy policy.
 */
public class MainActivity extends Activity {
    // Ad unit ids read by the editor, effects, preview and album screens.
    public static String interstitialAdId = "interstitial_ad_unit";
    public static String nativeAdId = "native_ad_unit";

    class EditClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Starting the crop screen with this activity makes it deliver its result back here
            // under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(MainActivity.this);
        }
    }

    class CreationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(MainActivity.this, My_Creation.class));
        }
    }

    class PolicyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(MainActivity.this, Policy_ploic.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because findViewById below returns null before it is.
        setContentView(R.layout.activity_main);
        findViewById(R.id.edit_photo).setOnClickListener(new EditClickListener());
        findViewById(R.id.my_creation).setOnClickListener(new CreationClickListener());
        findViewById(R.id.privacy_policy).setOnClickListener(new PolicyClickListener());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picked image opens in the editor, as Photo_Edit does with its own crop result.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            Intent editActivity = new Intent(this, Photo_Edit.class);
            // The URI travels as a String under Extras.imageUriKey, so the receiver has to parse
            // it back.
            editActivity.putExtra(Extras.imageUriKey, CropImage.getActivityResult(data).getUri().toString());
            startActivity(editActivity);
        }
    }
}
