/*
 * Lets the user place stickers from the app's assets over a photo, change the current sticker's
 * opacity and color, and pass a snapshot of the result on. onCreate loads the photo named by an
 * intent URI extra, shrinks it with fitBitmap, lists seven asset folders into name arrays and
 * wires the buttons. Picking a category in the horizontal strip fills the single-row sticker grid
 * and sets the static Extras.category. Tapping a grid item decodes that asset and calls
 * createSticker, which adds a StickerView to the frame and makes it lastTouchedSticker. The
 * opacity bar and color dialog act on lastTouchedSticker, and the next button copies the frame
 * into Extras.bitmap before opening EffectActivity, either at once or after an interstitial
 * closes.
 */
package garlarel.photoeditor.photoeffect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AdCloseListener;
import unnamed.AdManager;
import unnamed.AdRequest;
import unnamed.ColorDialogBuilder;
import unnamed.ColorOkListener;
import unnamed.ColorPicker;
import unnamed.ColorSelectListener;
import unnamed.Extras;
import unnamed.ImageListAdapter;
import unnamed.RecyclerItemClickListener;
import unnamed.StickerGridAdapter;
import unnamed.StickerView;
import unnamed.ThumbnailItem;

public class Photo_Edit extends Activity {
    /**
     * Interstitial helper. NextClickListener shows it only when isLoaded, and its close callback
     * is the other route to EffectActivity.
     */
    private AdManager adHelper;
    /**
     * The seven name arrays are filled in onCreate from asset folder listings and stay null if a
     * listing throws. Each array feeds both the grid adapter and the position lookup in
     * StickerClickListener, so a grid index maps straight to a file name.
     */
    private String[] beardNames;
    private String[] capNames;
    ProportionalImageView photoImageView;
    RecyclerView categoryRecycler;
    LinearLayout colorLayout;
    int opacityProgress;
    StickerGridAdapter customGridAdapter;
    public DisplayImageOptions displayOptions;
    LinearLayout galleryLayout;
    private String[] goggleNames;
    LinearLayout hairLayout;
    private String[] hairNames;
    FrameLayout imgBaseLayout;
    /**
     * Drawable of the most recently tapped sticker asset. createSticker casts it to
     * BitmapDrawable.
     */
    Drawable lastDrawable;
    /**
     * The sticker that the opacity bar and color dialog act on. It is null until the first sticker
     * is created, and the listeners catch the resulting exception to show a prompt instead.
     */
    StickerView lastTouchedSticker = null;
    RelativeLayout nextButton;
    /**
     * Set when a progress change finds no sticker and cleared in onStopTrackingTouch after one
     * toast, so a drag with no sticker shows the message once per drag rather than once per step.
     */
    boolean noStickerSelected = false;
    private String[] maskNames;
    LinearLayout opacityLayout;
    SeekBar opacitySeekBar;
    private Bitmap photoBitmap;
    Animation pushAnimation;
    private String[] mustacheNames;
    /**
     * Last color confirmed in the dialog, used as the dialog's initial color next time. It starts
     * at -1.
     */
    private int selectedColor = -1;
    /**
     * Incremented in createSticker before use, so sticker view ids run 1, 2, 3 and so on.
     * buttonUnpressed looks stickers up by these ids.
     */
    private int stickerIdCounter;
    private GridView stickerList;
    HorizontalScrollView stickerScrollView;
    private String[] tattooNames;
    private final String[] categoryNames = {"Mustache", "Beard", "Hair", "Goggles", "Tattoos", "Cap", "Mask"};
    /**
     * Parallel to categoryNames: index i gives the icon for category i + 1, which matches the
     * numbering CategoryClickListener uses.
     */
    private final String[] images = {"file:///android_asset/mustache.png", "file:///android_asset/beard.png", "file:///android_asset/hair_icon.png", "file:///android_asset/sunglasses_icon.png", "file:///android_asset/tattoo_icon.png", "file:///android_asset/cap_icon.png", "file:///android_asset/mask_icon.png"};

    class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
        OpacitySeekBarListener() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            try {
                // Maps the bar's 0 to 100 range onto 0.0 to 1.0, so progress 40 gives 0.4. With no
                // sticker yet, lastTouchedSticker is null and the catch runs instead.
                Photo_Edit.this.lastTouchedSticker.setOpacity(progress / 100.0F);
            } catch (Exception e) {
                // Only records the failure. The toast waits until the drag ends.
                Photo_Edit.this.noStickerSelected = true;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (Photo_Edit.this.noStickerSelected) {
                Photo_Edit.this.noStickerSelected = false;
                Toast.makeText(Photo_Edit.this.getApplicationContext(), "Please Select Sticker", Toast.LENGTH_SHORT).show();
            }
        }
    }

    class OpacityClickListener implements View.OnClickListener {
        OpacityClickListener() {
        }

        @Override
        public void onClick(View view) {
            view.startAnimation(Photo_Edit.this.pushAnimation);
            // Only reveals the bar. HairClickListener hides it again when the category strip
            // opens.
            Photo_Edit.this.opacitySeekBar.setVisibility(View.VISIBLE);
        }
    }

    class EditorClickListener implements View.OnClickListener {
        EditorClickListener() {
        }

        @Override
        public void onClick(View v) {
            // A tap on the bare frame releases the pressed state of every sticker. A sticker has
            // its own click listener, so a tap on it is handled by StickerViewClickListener.
            Photo_Edit.this.buttonUnpressed();
        }
    }

    class HairClickListener implements View.OnClickListener {
        HairClickListener() {
        }

        @Override
        public void onClick(View view) {
            view.startAnimation(Photo_Edit.this.pushAnimation);
            // Toggles the category strip. Opening it hides the sticker strip and the opacity bar so
            // only one row shows at a time.
            if (Photo_Edit.this.categoryRecycler.getVisibility() == View.GONE) {
                Photo_Edit.this.categoryRecycler.setVisibility(View.VISIBLE);
                Photo_Edit.this.stickerScrollView.setVisibility(View.GONE);
                Photo_Edit.this.opacitySeekBar.setVisibility(View.GONE);
                return;
            }
            Photo_Edit.this.categoryRecycler.setVisibility(View.GONE);
        }
    }

    class ColorClickListener implements View.OnClickListener {
        ColorClickListener() {
        }

        @Override
        public void onClick(View view) {
            try {
                // Builds and shows the color wheel dialog, opening at the last confirmed color.
                // Only the OK button changes anything, because the live selection callback and the
                // cancel handler are empty.
                ColorDialogBuilder.with(Photo_Edit.this).setTitle(R.string.color_dialog_title).setInitialColor(Photo_Edit.this.selectedColor).setWheelType(ColorPicker.WheelType.FLOWER).setDensity(12).setOnColorSelected(new ColorSelectedCallback()).setPositiveButton("ok", new OkClickListener()).setNegativeButton("cancel", new CancelClickListener()).build().show();
            } catch (Exception e) {
                Toast.makeText(Photo_Edit.this.getApplicationContext(), "Please Select Sticker", Toast.LENGTH_SHORT).show();
            }
        }

        class ColorSelectedCallback implements ColorSelectListener {
            ColorSelectedCallback() {
            }

            @Override
            public void onColorSelected(int selectedColor) {
            }
        }

        class CancelClickListener implements DialogInterface.OnClickListener {
            CancelClickListener() {
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }

        class OkClickListener implements ColorOkListener {
            OkClickListener() {
            }

            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                try {
                    // setSelectedColor dereferences lastTouchedSticker, so with no sticker placed
                    // it throws and the catch shows the prompt. selectedColor has already been
                    // stored before that throw.
                    Photo_Edit.this.setSelectedColor(selectedColor);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Photo_Edit.this.getApplicationContext(), "Please Select Sticker", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    class NextClickListener implements View.OnClickListener {
        NextClickListener() {
        }

        @Override
        public void onClick(View v) {
            v.startAnimation(Photo_Edit.this.pushAnimation);
            // Releases every sticker before the capture, so the snapshot shows the stickers in
            // whatever state buttonUnpressed leaves them.
            Photo_Edit.this.buttonUnpressed();
            // The drawing cache renders the frame, with the photo and all its stickers, into one
            // bitmap.
            Photo_Edit.this.imgBaseLayout.setDrawingCacheEnabled(true);
            // Copied before the cache is disabled, because disabling it releases the cached
            // bitmap.
            Bitmap b = Bitmap.createBitmap(Photo_Edit.this.imgBaseLayout.getDrawingCache());
            Photo_Edit.this.imgBaseLayout.setDrawingCacheEnabled(false);
            // Hands the composite to EffectActivity through static shared state rather than
            // through the intent.
            Extras.bitmap = b;
            // When the ad is ready, AdClosedCallback starts EffectActivity once the ad is
            // dismissed. Otherwise EffectActivity starts here at once.
            if (Photo_Edit.this.adHelper.isLoaded()) {
                Photo_Edit.this.adHelper.show();
            } else {
                Photo_Edit.this.startActivity(new Intent(Photo_Edit.this.getApplicationContext(), EffectActivity.class));
            }
        }
    }

    class GalleryClickListener implements View.OnClickListener {
        GalleryClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Opens the cropper. Its result comes back through onActivityResult under
            // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(Photo_Edit.this);
        }
    }

    class StickerClickListener implements AdapterView.OnItemClickListener {
        StickerClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Extras.category, set by CategoryClickListener, picks which name array and asset
            // folder the position indexes. The grid was built from that same array, so category 4
            // with position 2 opens goggle/ plus goggleNames[2]. Each branch stores the chosen
            // name in Extras, decodes the asset into lastDrawable and calls createSticker. An
            // unreadable asset is logged and no sticker is added.
            if (Extras.category == 1) {
                Extras.mustacheName = Photo_Edit.this.mustacheNames[position];
                // try-with-resources closes the asset stream after decoding, whether decoding
                // succeeds or fails.
                try (InputStream in = Photo_Edit.this.getAssets().open("mustachesticker/" + Extras.mustacheName)) {
                    Photo_Edit.this.lastDrawable = Drawable.createFromStream(in, null);
                    Photo_Edit.this.createSticker();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            } else if (Extras.category == 2) {
                Extras.beardName = Photo_Edit.this.beardNames[position];
                try (InputStream in = Photo_Edit.this.getAssets().open("beardsticker/" + Extras.beardName)) {
                    Photo_Edit.this.lastDrawable = Drawable.createFromStream(in, null);
                    Photo_Edit.this.createSticker();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            } else if (Extras.category == 3) {
                Extras.hairName = Photo_Edit.this.hairNames[position];
                try (InputStream in = Photo_Edit.this.getAssets().open("hairsticker/" + Extras.hairName)) {
                    Photo_Edit.this.lastDrawable = Drawable.createFromStream(in, null);
                    Photo_Edit.this.createSticker();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            } else if (Extras.category == 4) {
                Extras.goggleName = Photo_Edit.this.goggleNames[position];
                try (InputStream in = Photo_Edit.this.getAssets().open("goggle/" + Extras.goggleName)) {
                    Photo_Edit.this.lastDrawable = Drawable.createFromStream(in, null);
                    Photo_Edit.this.createSticker();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            } else if (Extras.category == 5) {
                Extras.tattooName = Photo_Edit.this.tattooNames[position];
                try (InputStream in = Photo_Edit.this.getAssets().open("tatoossticker/" + Extras.tattooName)) {
                    Photo_Edit.this.lastDrawable = Drawable.createFromStream(in, null);
                    Photo_Edit.this.createSticker();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            } else if (Extras.category == 6) {
                Extras.capName = Photo_Edit.this.capNames[position];
                try (InputStream in = Photo_Edit.this.getAssets().open("cap/" + Extras.capName)) {
                    Photo_Edit.this.lastDrawable = Drawable.createFromStream(in, null);
                    Photo_Edit.this.createSticker();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                // A category value outside 1 to 7 does nothing.
                if (Extras.category == 7) {
                    Extras.maskName = Photo_Edit.this.maskNames[position];
                    try (InputStream in = Photo_Edit.this.getAssets().open("facemask/" + Extras.maskName)) {
                        Photo_Edit.this.lastDrawable = Drawable.createFromStream(in, null);
                        Photo_Edit.this.createSticker();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    class CategoryClickListener implements RecyclerItemClickListener.OnItemClickListener {
        CategoryClickListener() {
        }

        @Override
        public void onItemClick(View view, int position) {
            // Choosing a category swaps the category strip for the sticker strip.
            if (Photo_Edit.this.categoryRecycler.getVisibility() == View.VISIBLE) {
                Photo_Edit.this.categoryRecycler.setVisibility(View.GONE);
                Photo_Edit.this.stickerScrollView.setVisibility(View.VISIBLE);
            }
            // Adapter positions start at 0 while categories are numbered from 1. The third item,
            // position 2, becomes category 3, which is hair.
            position++;
            if (position == 1) {
                // Each branch rebuilds the grid from one name array and sets one column per
                // sticker so they lie in a single row. It then widens the grid to match and
                // rebinds StickerClickListener, which reads Extras.category to find the same array
                // again.
                Extras.category = 1;
                Photo_Edit.this.customGridAdapter = new StickerGridAdapter(Photo_Edit.this.getApplicationContext(), new ArrayList<>(Arrays.asList(Photo_Edit.this.mustacheNames)));
                Photo_Edit.this.stickerList.setAdapter(Photo_Edit.this.customGridAdapter);
                Photo_Edit.this.customGridAdapter.notifyDataSetChanged();
                Photo_Edit.this.stickerList.setNumColumns(Photo_Edit.this.mustacheNames.length);
                Photo_Edit.setGridWidth(Photo_Edit.this.stickerList);
                Photo_Edit.this.stickerList.setOnItemClickListener(new StickerClickListener());
            } else if (position == 2) {
                Extras.category = 2;
                Photo_Edit.this.customGridAdapter = new StickerGridAdapter(Photo_Edit.this.getApplicationContext(), new ArrayList<>(Arrays.asList(Photo_Edit.this.beardNames)));
                Photo_Edit.this.stickerList.setAdapter(Photo_Edit.this.customGridAdapter);
                Photo_Edit.this.customGridAdapter.notifyDataSetChanged();
                Photo_Edit.this.stickerList.setNumColumns(Photo_Edit.this.beardNames.length);
                Photo_Edit.setGridWidth(Photo_Edit.this.stickerList);
                Photo_Edit.this.stickerList.setOnItemClickListener(new StickerClickListener());
            } else if (position == 3) {
                Extras.category = 3;
                Photo_Edit.this.customGridAdapter = new StickerGridAdapter(Photo_Edit.this.getApplicationContext(), new ArrayList<>(Arrays.asList(Photo_Edit.this.hairNames)));
                Photo_Edit.this.stickerList.setAdapter(Photo_Edit.this.customGridAdapter);
                Photo_Edit.this.customGridAdapter.notifyDataSetChanged();
                Photo_Edit.this.stickerList.setNumColumns(Photo_Edit.this.hairNames.length);
                Photo_Edit.setGridWidth(Photo_Edit.this.stickerList);
                Photo_Edit.this.stickerList.setOnItemClickListener(new StickerClickListener());
            } else if (position == 4) {
                Extras.category = 4;
                Photo_Edit.this.customGridAdapter = new StickerGridAdapter(Photo_Edit.this.getApplicationContext(), new ArrayList<>(Arrays.asList(Photo_Edit.this.goggleNames)));
                Photo_Edit.this.stickerList.setAdapter(Photo_Edit.this.customGridAdapter);
                Photo_Edit.this.customGridAdapter.notifyDataSetChanged();
                Photo_Edit.this.stickerList.setNumColumns(Photo_Edit.this.goggleNames.length);
                Photo_Edit.setGridWidth(Photo_Edit.this.stickerList);
                Photo_Edit.this.stickerList.setOnItemClickListener(new StickerClickListener());
            } else if (position == 5) {
                Extras.category = 5;
                Photo_Edit.this.customGridAdapter = new StickerGridAdapter(Photo_Edit.this.getApplicationContext(), new ArrayList<>(Arrays.asList(Photo_Edit.this.tattooNames)));
                Photo_Edit.this.stickerList.setAdapter(Photo_Edit.this.customGridAdapter);
                Photo_Edit.this.customGridAdapter.notifyDataSetChanged();
                Photo_Edit.this.stickerList.setNumColumns(Photo_Edit.this.tattooNames.length);
                Photo_Edit.setGridWidth(Photo_Edit.this.stickerList);
                Photo_Edit.this.stickerList.setOnItemClickListener(new StickerClickListener());
            } else if (position == 6) {
                Extras.category = 6;
                Photo_Edit.this.customGridAdapter = new StickerGridAdapter(Photo_Edit.this.getApplicationContext(), new ArrayList<>(Arrays.asList(Photo_Edit.this.capNames)));
                Photo_Edit.this.stickerList.setAdapter(Photo_Edit.this.customGridAdapter);
                Photo_Edit.this.customGridAdapter.notifyDataSetChanged();
                Photo_Edit.this.stickerList.setNumColumns(Photo_Edit.this.capNames.length);
                Photo_Edit.setGridWidth(Photo_Edit.this.stickerList);
                Photo_Edit.this.stickerList.setOnItemClickListener(new StickerClickListener());
            } else if (position == 7) {
                Extras.category = 7;
                Photo_Edit.this.customGridAdapter = new StickerGridAdapter(Photo_Edit.this.getApplicationContext(), new ArrayList<>(Arrays.asList(Photo_Edit.this.maskNames)));
                Photo_Edit.this.stickerList.setAdapter(Photo_Edit.this.customGridAdapter);
                Photo_Edit.this.customGridAdapter.notifyDataSetChanged();
                Photo_Edit.this.stickerList.setNumColumns(Photo_Edit.this.maskNames.length);
                Photo_Edit.setGridWidth(Photo_Edit.this.stickerList);
                Photo_Edit.this.stickerList.setOnItemClickListener(new StickerClickListener());
            }
        }
    }

    /**
     * Called only from the dialog's OK handler. It throws when no sticker exists, and that caller
     * catches the exception.
     */
    private void setSelectedColor(int pickedColor) {
        this.selectedColor = pickedColor;
        this.lastTouchedSticker.setColor(pickedColor);
    }

    private void buttonUnpressed() {
        // Finds stickers by their id, which createSticker assigns from stickerIdCounter. Other
        // child views of the frame are skipped.
        for (int i = 0; i < this.imgBaseLayout.getChildCount(); i++) {
            if (this.imgBaseLayout.getChildAt(i) instanceof StickerView) {
                ((StickerView) findViewById(this.imgBaseLayout.getChildAt(i).getId())).buttonUnpressed();
            }
        }
    }

    public void createSticker() {
        // Initializes the shared ImageLoader on every call, before the new sticker's display
        // options are built.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 52428800 bytes is 50 MB of disk cache, and the cache files are named by an MD5 hash.
        config.diskCacheSize(52428800);
        // LIFO runs the most recently queued load first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();
        ImageLoader.getInstance().init(config.build());
        // The sticker shows lastDrawable as its loading placeholder.
        this.displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).showImageOnLoading(this.lastDrawable).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        // Earlier stickers are released before the new one becomes current.
        buttonUnpressed();
        Bitmap bmp = ((BitmapDrawable) this.lastDrawable).getBitmap();
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        // The view size comes from the asset's bitmap plus 150 px on each dimension, so a 200 by
        // 100 asset gives a 350 by 250 view.
        bmp = Bitmap.createScaledBitmap(((BitmapDrawable) this.lastDrawable).getBitmap(), w + 150, h + 150, false);
        int scaledWidth = bmp.getWidth();
        int scaledHeight = bmp.getHeight();
        // Incremented before use, so the first sticker gets id 1.
        this.stickerIdCounter++;
        StickerView stickerView = new StickerView(this, this.displayOptions, "nam");
        stickerView.setOpacity(255.0F);
        stickerView.setId(this.stickerIdCounter);
        // Added last among the frame's children, so it draws above earlier stickers.
        this.imgBaseLayout.addView(stickerView, new FrameLayout.LayoutParams(scaledWidth, scaledHeight));
        stickerView.setOnClickListener(new StickerViewClickListener(this, stickerView));
        // The new sticker becomes the target of the opacity bar and color dialog, and the bar
        // resets to full.
        this.lastTouchedSticker = stickerView;
        this.opacitySeekBar.setProgress(100);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of finishing at once. Yes finishes the activity, and
        // No just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to exit?").setCancelable(true).setPositiveButton("Yes", new ExitConfirmListener()).setNegativeButton("No", new ExitCancelListener());
        builder.create().show();
    }

    class ExitCancelListener implements DialogInterface.OnClickListener {
        ExitCancelListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }

    class ExitConfirmListener implements DialogInterface.OnClickListener {
        ExitConfirmListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Photo_Edit.this.finish();
        }
    }

    class StickerViewClickListener implements View.OnClickListener {
        final Photo_Edit activity;
        final StickerView sticker;

        StickerViewClickListener(Photo_Edit activity, StickerView sticker) {
            this.activity = activity;
            this.sticker = sticker;
        }

        @Override
        public void onClick(View v) {
            // Tapping a sticker makes it the opacity and color target and raises it above its
            // siblings in the frame. It then releases the pressed state of every sticker.
            this.activity.lastTouchedSticker = this.sticker;
            this.sticker.bringToFront();
            this.activity.buttonUnpressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the crop result is handled. All other results are ignored.
        if (requestCode != CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            return;
        }
        CropImage.ActivityResult result = CropImage.getActivityResult(data);
        // This activity is finished and relaunched with the cropped image's URI, so any stickers
        // already placed are discarded.
        if (resultCode == RESULT_OK) {
            Uri uri = result.getUri();
            finish();
            Intent editActivity = new Intent(this, Photo_Edit.class);
            // The new instance reads this extra in onCreate.
            editActivity.putExtra(Extras.imageUriKey, uri.toString());
            startActivity(editActivity);
        } else if (resultCode == 204) {
            result.getError();
        }
    }

    // Scales the bitmap down to the screen width, or, if it was not scaled that way, to the screen height.
    public Bitmap fitBitmap(Bitmap bm) {
        // A null bitmap is returned unchanged.
        if (bm != null) {
            int scaledWidth;
            int scaledHeight;
            boolean scaledToWidth = false;
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
            int h = bm.getHeight();
            int w = bm.getWidth();
            // Width takes priority: on a 1080 by 1920 screen, a 2160 by 3000 bitmap scales to 1080
            // by 1500, with integer division truncating the derived side. If the proportional
            // height still exceeds the screen it is clamped and the aspect ratio is not kept, so a
            // 2160 by 8000 bitmap becomes 1080 by 1920.
            if (w > screenWidth) {
                scaledWidth = screenWidth;
                scaledToWidth = true;
                scaledHeight = (h * screenWidth) / w;
                if (scaledHeight > screenHeight) {
                    scaledHeight = screenHeight;
                }
                // If scaling throws, the original bitmap is kept and returned.
                try {
                    bm = Bitmap.createScaledBitmap(bm, scaledWidth, scaledHeight, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached only by bitmaps no wider than the screen but taller than it. On the same
            // screen, 800 by 3840 becomes 400 by 1920. Bitmaps within both bounds are returned
            // untouched.
            if (!scaledToWidth && h > screenHeight) {
                scaledHeight = screenHeight;
                scaledWidth = (w * screenHeight) / h;
                if (scaledWidth > screenWidth) {
                    scaledWidth = screenWidth;
                }
                try {
                    bm = Bitmap.createScaledBitmap(bm, scaledWidth, scaledHeight, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.photo_edit);
        // The launching intent must carry the URI string under Extras.imageUriKey. Without extras,
        // getExtras returns null and this line throws.
        String uriString = getIntent().getExtras().getString(Extras.imageUriKey);
        this.pushAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        Uri uri = Uri.parse(uriString);
        try {
            // Loads the full image through the content resolver and then shrinks it to fit the
            // screen. The result is also stored in Extras.bitmap until the next button replaces it
            // with the composite. On IOException, photoBitmap stays null and the image view is
            // left empty.
            this.photoBitmap = fitBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), uri));
            Extras.bitmap = this.photoBitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The interstitial starts loading now so that it may be ready when the next button is
        // pressed.
        this.adHelper = new AdManager(this);
        this.adHelper.setAdUnitId(MainActivity.interstitialAdId);
        this.adHelper.loadAd(new AdRequest.Builder().build());
        this.adHelper.setAdListener(new AdClosedCallback());
        this.stickerList = findViewById(R.id.gridStickerList);
        this.photoImageView = findViewById(R.id.ivphotoimage);
        this.galleryLayout = findViewById(R.id.gallery);
        this.hairLayout = findViewById(R.id.hair);
        this.imgBaseLayout = findViewById(R.id.fl_Editor);
        this.opacityLayout = findViewById(R.id.opacirty);
        this.colorLayout = findViewById(R.id.color);
        this.nextButton = findViewById(R.id.next);
        this.opacitySeekBar = findViewById(R.id.seekBar1);
        this.stickerScrollView = findViewById(R.id.horizontalscrollView);
        // The 0 to 100 range matches the division by 100 in OpacitySeekBarListener.
        this.opacitySeekBar.setMax(100);
        // opacityProgress is not assigned in this class, so the bar starts at 100.
        if (this.opacityProgress > 0) {
            this.opacitySeekBar.setProgress(this.opacityProgress);
        } else {
            this.opacitySeekBar.setProgress(100);
        }
        this.photoImageView.setImageBitmap(this.photoBitmap);
        // Wires the controls: gallery reopens the cropper, hair toggles the category strip,
        // opacity shows the bar, color opens the dialog, and next captures the frame and moves on.
        // A tap on the frame itself releases the stickers.
        this.galleryLayout.setOnClickListener(new GalleryClickListener());
        this.hairLayout.setOnClickListener(new HairClickListener());
        this.imgBaseLayout.setOnClickListener(new EditorClickListener());
        this.opacityLayout.setOnClickListener(new OpacityClickListener());
        this.opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener());
        this.colorLayout.setOnClickListener(new ColorClickListener());
        this.nextButton.setOnClickListener(new NextClickListener());
        try {
            // Each folder is listed once, here. A listing failure skips the remaining folders and
            // leaves their arrays null.
            this.mustacheNames = listAssetFiles("mustachesticker");
            this.beardNames = listAssetFiles("beardsticker");
            this.hairNames = listAssetFiles("hairsticker");
            this.goggleNames = listAssetFiles("goggle");
            this.tattooNames = listAssetFiles("tatoossticker");
            this.capNames = listAssetFiles("cap");
            this.maskNames = listAssetFiles("facemask");
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.categoryRecycler = findViewById(R.id.card_recycler_view);
        this.categoryRecycler.setHasFixedSize(true);
        // A single scrolling row of categories.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.categoryRecycler.setLayoutManager(horizontalLayoutManager);
        // The adapter shows the seven category icons. Taps on them arrive through
        // RecyclerItemClickListener rather than through the adapter.
        ArrayList<ThumbnailItem> categoryItems = prepareCategories();
        ImageListAdapter imageListAdapter = new ImageListAdapter(getApplicationContext(), categoryItems);
        this.categoryRecycler.setAdapter(imageListAdapter);
        this.categoryRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new CategoryClickListener()));
    }

    class AdClosedCallback implements AdCloseListener {
        AdClosedCallback() {
        }

        @Override
        public void onAdClosed() {
            // The route to EffectActivity when NextClickListener showed the ad.
            Photo_Edit.this.startActivity(new Intent(Photo_Edit.this.getApplicationContext(), EffectActivity.class));
        }
    }

    /**
     * Pairs categoryNames[i] with images[i]. List order decides the category number, because item
     * i maps to category i + 1.
     */
    private ArrayList<ThumbnailItem> prepareCategories() {
        ArrayList<ThumbnailItem> categoryItems = new ArrayList<>();
        for (int i = 0; i < this.categoryNames.length; i++) {
            ThumbnailItem item = new ThumbnailItem();
            item.setTitle(this.categoryNames[i]);
            item.setUrl(this.images[i]);
            categoryItems.add(item);
        }
        return categoryItems;
    }

    // Widens the grid so that all items fit in a single row.
    public static void setGridWidth(GridView gridView) {
        try {
            ListAdapter listAdapter = gridView.getAdapter();
            if (listAdapter != null) {
                // The width is the first item's natural width times the item count, so 12 items of
                // 90 px give 1080 px. Every item is treated as being as wide as the first.
                int count = listAdapter.getCount();
                // Any exception here, such as one raised by asking for item 0, is logged by the
                // catch and leaves the width unchanged.
                View listItem = listAdapter.getView(0, null, gridView);
                // measure(0, 0) passes UNSPECIFIED for both dimensions, so the item reports its
                // natural size.
                listItem.measure(0, 0);
                int totalWidth = listItem.getMeasuredWidth() * count;
                ViewGroup.LayoutParams params = gridView.getLayoutParams();
                params.width = totalWidth;
                gridView.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String[] listAssetFiles(String path) throws IOException {
        // Returns the entry names in that assets folder. The grid adapter receives these names,
        // and StickerClickListener appends them to the folder path.
        return getAssets().list(path);
    }
}
