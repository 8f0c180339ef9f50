/*
 * Shows the filtered bitmap from EffectActivity full screen with a share icon, a save icon and a
 * native ad unit. onCreate inflates the ad unit, starts the ad load with this activity as listener
 * and wires up the two icons; onAdLoaded later fills the unit through bindNativeAd. Share writes
 * the bitmap to a cache PNG and sends it through a FileProvider URI. Save writes a PNG named by
 * timestamp to external storage and asks the media scanner to index it. The unsaved flag links the
 * save icon to the back-press prompt, and onDestroy releases the ad.
 */
package garlarel.photoeditor.photoeffect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the ad listener itself, so the NativeAd created in onCreate reports back to the
 * callbacks below; of these, only onAdLoaded does any work.
 */
public class Privew_Activity extends Activity implements NativeAdListener{
    protected static final String TAG = Privew_Activity.class.getSimpleName();
    ImageView previewImage;
    ImageView shareButton;
    ImageView saveButton;
    /**
     * Full path of the file saveImage last prepared; the write and both media-scan steps read it,
     * so it must be set before they run.
     */
    String savedFilePath;
    private LinearLayout adChoicesContainer;
    private LinearLayout adContainer;
    private LinearLayout adUnitView;
    private NativeAd nativeAd;
    private AdChoicesView adChoicesView;
    /**
     * True until a save succeeds; once it is false the save icon refuses a second save and back
     * press skips the save prompt.
     */
    boolean unsaved = true;

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    /**
     * Load failures are ignored, so the inflated ad unit simply stays unfilled.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores callbacks for any ad other than the one this screen created, and does nothing if
        // the unit view was never inflated.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        if (adUnitView == null) {
            return;
        }

        // Unregister last ad
        nativeAd.unregisterView();

        // The AdChoices view is created at most once and put first in its container, so repeated
        // loads don't stack copies.
        if (adChoicesView == null && adChoicesContainer != null) {
            adChoicesView = new AdChoicesView(this, nativeAd, true);
            adChoicesContainer.addView(adChoicesView, 0);
        }

        // Binding comes after the old registration is cleared, because bindNativeAd registers the
        // unit view again.
        bindNativeAd(nativeAd, adUnitView,this);

        // Set a OnTouchListener on a component and then log which component was
        // touched.
        nativeAd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Handle different tap events
                    int id = v.getId();
                    if (id == R.id.native_ad_call_to_action) {
                        Log.d(TAG, "Call to action button clicked");
                    } else if (id == R.id.native_ad_media) {
                        Log.d(TAG, "Main image clicked");
                    } else {
                        Log.d(TAG, "Other ad component clicked");
                    }
                }
                // The touch event is not consumed here.
                return false;
            }
        });
    }
    //handle intent for share image
    private void shareImage() {
        try {
            // Shares the static bitmap EffectActivity left behind, the same one shown in the
            // preview; any exception, such as a null bitmap or a provider lookup failure, is
            // printed and nothing is shared.
            shareBitmap(EffectActivity.filteredBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //share selected bitmap
    private void shareBitmap(Bitmap bitmap) {
        try {
            // Every share overwrites the same images/image.png in the app's external cache, so
            // only the latest shared picture is kept there.
            File file =  new File(getExternalCacheDir(),"images");
            file.mkdirs();

            FileOutputStream stream = new FileOutputStream(file +"/image.png");
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File file = new File(getExternalCacheDir(),"images");
        // The authority must name a FileProvider whose paths cover this cache folder, otherwise
        // getUriForFile throws and shareImage catches it.
        Uri uri = FileProvider.getUriForFile(this,"garlarel.photoeditor.photoeffect.provider",new File(file, "image.png"));
        if (uri != null){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The read grant lets the chosen app open the content URI without any storage
            // permission of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, getContentResolver().getType(uri));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // setType clears the data set just above, so the receiving app gets the picture
            // through EXTRA_STREAM, typed image/png.
            intent.setType("image/png");
            startActivity(Intent.createChooser(intent, "Choose an app"));
        }
    }

    /**
     * Writes EffectActivity.filteredBitmap to a new PNG in the app folder on external storage,
     * reports the result by toast, and then asks the media scanner to index the file.
     */
    private void saveImage() throws IOException {
        // Cleared before anything is written, and set again if the write fails, so a later click or
        // back press treats the image as saved only after a save that worked.
        unsaved = false;
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), getString(R.string.app_name_filder));
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            // The name uses whole seconds: 1500123 ms gives photo_1500.png, so two saves within
            // one second share a name and the later one overwrites the first.
            String photoName = "photo_" + Long.valueOf(System.currentTimeMillis() / 1000).toString() + ".png";
            savedFilePath = file.getPath() + File.separator + photoName;
            File savedFile = new File(file.getPath(), photoName);
            // createNewFile only makes an empty file when none exists; the write below fills it
            // either way.
            savedFile.createNewFile();
        } catch(Exception e) {
            e.printStackTrace();
        }
        // try-with-resources closes the stream even when compress or flush fails.
        try (OutputStream fos = new FileOutputStream(savedFilePath)) {
            EffectActivity.filteredBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing was saved, so the user may save again.
            unsaved = true;
            Toast.makeText(getApplicationContext(), "Could not save image.", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(getApplicationContext(), "Succesfully Saved Image.", Toast.LENGTH_LONG).show();
        try {
            // On KITKAT and later only the saved file is announced to the scanner; older versions
            // get a mounted broadcast for the Pictures folder instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Pet mot tep tin di dong vao tep tin media bang context
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File savedFile = new File(this.savedFilePath);
                Uri contentUri = Uri.fromFile(savedFile);
                scanIntent.setData(contentUri);
                sendBroadcast(scanIntent);
            } else {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES))));
            }
            // scanFile runs on both branches as a second way to get the new file indexed; its
            // completion callback does nothing.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[] { this.savedFilePath }, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
        } catch (Exception e) {
            // A scan failure doesn't undo the save: the file is already written and unsaved stays
            // false.
            e.printStackTrace();
        }
    }
    class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // just share if user click
            shareImage();
        }
    }
    class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // save if user click
            try {
                // Only a first save or a retry after a failed one writes again; after a successful
                // save the icon just shows a toast.
                if(unsaved){
                    saveImage();
                } else {
                    Toast.makeText(getApplicationContext(), "Already Saved Image!", Toast.LENGTH_LONG).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onBackPressed() {
        // With an unsaved image, back asks first: Yes runs saveImage and leaves the screen open,
        // No closes without saving, and cancelling the dialog keeps the screen with unsaved still
        // true.
        if(unsaved){
            new AlertDialog.Builder(this)
                    .setMessage("Save Your Image?")
                    .setCancelable(true)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                saveImage();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
        } else{
            finish();
        }
    }
    /**
     * Fills a native ad layout from the ad's metadata and registers it for clicks; view must
     * contain every native_ad_* id used here, since each lookup result is used without a null
     * check.
     */
    public static void bindNativeAd(NativeAd ad, View view, Context context) {
        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = view.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = view.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = view.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = view.findViewById(R.id.native_ad_media);
        TextView sponsoredLabel = view.findViewById(R.id.native_ad_sponsored_label);

        // Log the events of the native ad's MediaView
        nativeAdMedia.setListener(new MediaViewListener() {
            @Override
            public void onVolumeChange(MediaView mediaView, float volume) {
                // The log tag is MainActivity's class name, not this activity's TAG.
                Log.i(MainActivity.class.toString(), "MediaViewEvent: Volume " + volume);
            }

            @Override
            public void onPause(MediaView mediaView) {
                Log.i(MainActivity.class.toString(), "MediaViewEvent: Paused");
            }

            @Override
            public void onPlay(MediaView mediaView) {
                Log.i(MainActivity.class.toString(), "MediaViewEvent: Play");
            }

            @Override
            public void onFullscreenBackground(MediaView mediaView) {
                Log.i(MainActivity.class.toString(), "MediaViewEvent: FullscreenBackground");
            }

            @Override
            public void onFullscreenForeground(MediaView mediaView) {
                Log.i(MainActivity.class.toString(), "MediaViewEvent: FullscreenForeground");
            }

            @Override
            public void onExitFullscreen(MediaView mediaView) {
                Log.i(MainActivity.class.toString(), "MediaViewEvent: ExitFullscreen");
            }

            @Override
            public void onEnterFullscreen(MediaView mediaView) {
                Log.i(MainActivity.class.toString(), "MediaViewEvent: EnterFullscreen");
            }

            @Override
            public void onComplete(MediaView mediaView) {
                Log.i(MainActivity.class.toString(), "MediaViewEvent: Completed");
            }
        });
        TextView nativeAdSocialContext = view.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = view.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout doesn't shift when an
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the icon, media and call-to-action views respond to clicks; title, body and social
        // text are shown but not clickable.
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        // Registration treats the whole unit as the ad view and passes the media and icon views so
        // the SDK renders the ad's media and icon into them.
        clickableViews.add(nativeAdCallToAction);
        // Register the ad view for interaction
        ad.registerViewForInteraction(view, nativeAdMedia, nativeAdIcon, clickableViews);

        // Tag the views
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        // Tags tell the SDK which asset each view shows; the media view and sponsored label get no
        // tag.
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
    }
    @Override
    public void onDestroy() {
        // The ad is detached from its views and destroyed before the activity itself is torn down.
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy(); // Native ads lifecycle management
        }
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.privew);

        adContainer = findViewById(R.id.native_ad_container);
        // Inflated with the container as parent but not attached, so it takes the container's
        // layout params, then added by hand.
        adUnitView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_ad_unit, adContainer, false);
        adContainer.addView(adUnitView);

        // Looked up inside the unit so onAdLoaded can place the AdChoices view there.
        adChoicesContainer = adUnitView.findViewById(R.id.ad_choices_container);
        // Create a native ad view.
        nativeAd = new NativeAd(this, MainActivity.nativeAdId);
        // Set a listener to get notified on changes or when the user interact
        // with the ad.
        nativeAd.setAdListener(this);
        // The listener is set before loadAd so onAdLoaded reaches this activity; the load finishes
        // later, while the icons below already work.
        nativeAd.loadAd();
        // look up the preview image and the two icons
        previewImage = findViewById(R.id.saveimage);
        shareButton = findViewById(R.id.share_iconn);
        saveButton = findViewById(R.id.save_iconn);
        //set the bitmap from effectActivity class
        previewImage.setImageBitmap(EffectActivity.filteredBitmap);
        //set onclick listener for two icons
        shareButton.setOnClickListener(new ShareClickListener());
        saveButton.setOnClickListener(new SaveClickListener());
    }
}
