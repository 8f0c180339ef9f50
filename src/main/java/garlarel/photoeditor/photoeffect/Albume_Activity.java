/*
 * Shows the saved album images in a swipeable pager with a native ad below, and lets the user
 * delete or share the current image. onCreate decodes every entry of My_Creation.albumFiles into
 * its own ImageItemView and hands the list to ImagePagerAdapter. It opens on
 * Extras.selectedPosition, then inflates the ad unit and starts an ad load. When the load
 * finishes, onAdLoaded fills the ad unit through populateNativeAdView. PageChangeListener gives
 * the delete and share buttons their click handlers on each scroll callback, so both act on the
 * page index from the latest scroll.
 */
package garlarel.photoeditor.photoeffect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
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
import java.util.ArrayList;
import java.util.List;

import unnamed.Extras;
import unnamed.ImageGridAdapter;
import unnamed.ImagePagerAdapter;
import unnamed.ImageItemView;

/**
 * Acts as its own NativeAdListener, so the ad created in onCreate reports back to the callbacks
 * below.
 */
public class Albume_Activity extends Activity implements NativeAdListener {
    ViewPager viewPager;
    public static GridView gridView;
    List<ImageView> imageViews;
    ImageItemView imageView;
    Context context;
    private NativeAd nativeAd;
    ImageView shareIcon;
    String appName;

    private LinearLayout nativeAdContainer;

    LinearLayout adChoicesContainer;
    private AdChoicesView adChoicesView;

    protected static final String TAG = Albume_Activity.class.getSimpleName();

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores callbacks for any ad other than the one this activity created, and stops if the
        // ad unit view is absent.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        if (nativeAdUnit == null) {
            return;
        }
        // Detaches views from any earlier registration before populateNativeAdView registers them
        // again.
        nativeAd.unregisterView();

        // The AdChoices view is created once and put first in its container; later loads reuse it.
        if (adChoicesView == null && adChoicesContainer != null) {
            adChoicesView = new AdChoicesView(this, nativeAd, true);
            adChoicesContainer.addView(adChoicesView, 0);
        }
        populateNativeAdView(nativeAd, nativeAdUnit, this);
        // Only logs the touch; returning false leaves the event unconsumed, so normal click
        // handling still runs.
        nativeAd.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int viewId = v.getId();
                    if (viewId == R.id.native_ad_call_to_action) {
                        Log.d(TAG, "Call to action button clicked");
                    } else if (viewId == R.id.native_ad_media) {
                        Log.d(TAG, "Main image clicked");
                    } else {
                        Log.d(TAG, "Other ad component clicked");
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    /**
     * Fills the ad unit's views from the loaded ad and registers them with the SDK. view must
     * contain every id looked up here; a missing one yields null, and the first call on it throws
     * NullPointerException. Static, so it takes the ad and root view as arguments and keeps no
     * state.
     */
    public static void populateNativeAdView(NativeAd nativeAd, View view,
                                            Context context) {

        AdIconView nativeAdIcon = view.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = view.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = view.findViewById(R.id.native_ad_body);

        MediaView nativeAdMedia = view.findViewById(R.id.native_ad_media);

        TextView nativeAdSponsoredLabel = view.findViewById(R.id.native_ad_sponsored_label);

        // Media events are only logged, using MainActivity's class name as the tag.
        nativeAdMedia.setListener(new MediaViewListener() {
            @Override
            public void onVolumeChange(MediaView mediaView, float volume) {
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

        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action,
        // unlike GONE.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        // Only the icon, media and call-to-action views are made clickable; title, body and labels
        // are left out of the list.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);

        // view is the whole ad unit; the media and icon views are passed separately so the SDK
        // draws the ad's media and icon into them.
        nativeAd.registerViewForInteraction(
                view,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);


        // Tags tell the SDK which kind of ad component each view shows.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
    }

    /**
     * Releases the ad's view registration and the ad itself before the activity is torn down;
     * skipped when no ad was created.
     */
    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Inflated native_ad_unit layout; onAdLoaded fills it and returns early while it is null.
     */
    private LinearLayout nativeAdUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen flags are set before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pager);

        context = this;
        ImageGridAdapter adapter = new ImageGridAdapter(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        this.imageViews = new ArrayList<ImageView>();
        // One page per adapter item. pos indexes My_Creation.albumFiles, so that array needs at
        // least adapter.getCount() entries or the loop throws ArrayIndexOutOfBoundsException.
        // Every bitmap is decoded at full size up front, so ten files keep ten bitmaps in memory
        // at once. BitmapFactory.decodeFile returns null for a file it cannot read, which leaves
        // that page without an image.
        for (int pos = 0; pos < adapter.getCount(); pos++) {
            this.imageView = new ImageItemView(this);
            this.imageView.setLayoutParams(params);
            this.imageViews.add(this.imageView);
            this.imageView.setImageBitmap(BitmapFactory.decodeFile(My_Creation.albumFiles[pos].toString(), new BitmapFactory.Options()));

            appName = getResources().getString(R.string.app_name);
        }
        this.viewPager = findViewById(R.id.displayimage);
        this.viewPager.setAdapter(new ImagePagerAdapter(this.imageViews));
        // Opens on the page chosen before this activity started, held in Extras.selectedPosition.
        viewPager.setCurrentItem(Extras.selectedPosition);
        viewPager.setOnPageChangeListener(new PageChangeListener());

        nativeAdContainer = findViewById(R.id.native_ad_container);
        // Inflated with attachToRoot false and then added, so the container's LayoutParams apply
        // to the unit.
        nativeAdUnit = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdUnit);
        // May be null if the unit lacks that id; onAdLoaded checks for that before adding
        // AdChoices.
        adChoicesContainer = nativeAdUnit.findViewById(R.id.ad_choices_container);

        // The ad is created after nativeAdUnit is set, since onAdLoaded needs it. The listener is
        // set before loadAd so the load result reaches this activity.
        nativeAd = new NativeAd(this, MainActivity.nativeAdId);
        nativeAd.setAdListener(this);

        // Initiate a request to load an ad.
        nativeAd.loadAd();

    }

    /**
     * Only onPageScrolled does work: it binds the delete and share buttons to the position it is
     * given.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // A new listener replaces the old one on each scroll callback, so delete acts on the
            // latest position.
            final ImageView deleteIcon = findViewById(R.id.delete_icon);
            deleteIcon.setOnClickListener(new View.OnClickListener() {

                // The file is resolved when the listener is created, not when it is clicked, which
                // fixes it to this scroll's position.
                final File file = new File(My_Creation.albumFiles[position].toString());

                class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                }

                @Override
                public void onClick(View view) {
                    // After deleting, the media scanner is given the removed path. My_Creation is
                    // then finished and restarted, and this pager closes because its pages were
                    // built from the old file array. My_Creation.activeInstance must be non-null
                    // here.
                    if (file.exists()) {
                        file.delete();
                        String[] paths = new String[]{file.toString()};
                        MediaScannerConnection.scanFile(getApplicationContext(), paths, null, new MediaScanListener());
                        My_Creation.activeInstance.finish();
                        startActivity(new Intent(Albume_Activity.this, My_Creation.class));
                        Albume_Activity.this.finish();

                    } else {
                        // Reached when the file for this position no longer exists on disk.
                        Toast.makeText(getApplicationContext(), "file not Deleted ", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            shareIcon = findViewById(R.id.share_icon);
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String appName = getResources().getString(R.string.app_name);
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, appName);

                    // The authority string must match the FileProvider declared for the app,
                    // otherwise getUriForFile throws IllegalArgumentException. A content URI is
                    // shared instead of the raw file path.
                    Uri uri = FileProvider.getUriForFile(Albume_Activity.this, "garlarel.photoeditor.photoeffect.provider", new File(My_Creation.albumFiles[position].toString()));

                    // The MIME type is fixed to image/jpg, whatever the file's actual format.
                    sharingIntent.setType("image/jpg");

                    sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);

                    // The chooser lets the user pick the receiving app each time.
                    startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                }
            });
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
