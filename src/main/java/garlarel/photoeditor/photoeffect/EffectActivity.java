/*
 * Edits the image in a GPUImageView where only one filter is active at a time. Picking a preset
 * from the horizontal list and moving any of the five sliders both call setFilter, which replaces
 * whatever filter was there, so effects never stack. Tab clicks only switch which control panel is
 * visible, through setPanelVisibility. onCreate must run initViews before initDefaultImage and
 * loadFilters, because those use the views it looks up. minValue, maxValue and currentValue are
 * scratch fields shared by every slider case.
 */
package garlarel.photoeditor.photoeffect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

import unnamed.AdCloseListener;
import unnamed.AdManager;
import unnamed.AdRequest;
import unnamed.EffectFactory;
import unnamed.EffectItem;
import unnamed.Extras;
import unnamed.FilterAdapter;
import unnamed.VignetteFilter;

/**
 * Edits Extras.bitmap with one GPUImage filter at a time. Next stores the filtered result
 * in the static filteredBitmap and opens Privew_Activity, after the interstitial when one is
 * loaded.
 */
public class EffectActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, FilterAdapter.OnFilterClickListener {

    /**
     * Static, so the rendered result outlives this activity; it is written each time Next is
     * pressed.
     */
    public static Bitmap filteredBitmap;
    RecyclerView filterRecycler;
    FilterAdapter filterAdapter;
    GPUImageView gpuImageView;
    LinearLayoutManager layoutManager;
    /**
     * Scratch values; each onProgressChanged case sets all three before use, so no slider depends
     * on another's values.
     */
    float maxValue, minValue, currentValue;
    ArrayList<EffectItem> filters = new ArrayList<>();

    LinearLayout filterTab, hueLayout, brightnessTab, contrastTab, saturationTab, hueTab;
    LinearLayout filterLayout, brightnessLayout, contrastLayout, vignetteLayout, saturationLayout;

    TextView vignetteText, hueText, brightnessText, contrastText, saturationText;
    SeekBar hueSeekbar, brightnessSeekbar, contrastSeekbar, vignetteSeekbar, saturationSeekbar;

    Animation clickAnimation;

    /**
     * This activity is the listener for all five tabs; onClick tells them apart by view id.
     */
    private void initTabButtons() {
        filterTab = findViewById(R.id.filternew);
        brightnessTab = findViewById(R.id.brightnessnew);
        contrastTab = findViewById(R.id.contastnew);
        saturationTab = findViewById(R.id.saturationnew);
        hueTab = findViewById(R.id.huenew);

        filterTab.setOnClickListener(this);
        brightnessTab.setOnClickListener(this);
        contrastTab.setOnClickListener(this);
        saturationTab.setOnClickListener(this);
        hueTab.setOnClickListener(this);
    }

    /**
     * Shows the unfiltered bitmap with only the filter panel open.
     */
    private void initDefaultImage() {
        gpuImageView.setImage(Extras.bitmap);
        setPanelVisibility(Extras.visibilityShown, Extras.visibilityHidden, Extras.visibilityHidden, Extras.visibilityHidden, Extras.visibilityHidden, Extras.visibilityHidden);
    }

    private void loadFilters() {
        // Clears the starting list, then swaps in the factory's list for the adapter.
        filters.clear();
        filters = EffectFactory.getEffectList();

        filterAdapter = new FilterAdapter(this, filters);
        filterRecycler.setAdapter(filterAdapter);
    }

    private void initViews() {

        filterRecycler = findViewById(R.id.recyclerViewFilter);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        filterRecycler.setLayoutManager(layoutManager);

        gpuImageView = findViewById(R.id.imageView);
        // The view keeps the bitmap's aspect ratio; a 1200x800 bitmap gives 1.5. Extras.bitmap
        // must be set before this activity starts, or these calls throw NullPointerException.
        float ratio = (float) Extras.bitmap.getWidth() / Extras.bitmap.getHeight();
        gpuImageView.setMinimumWidth(Extras.bitmap.getWidth());
        gpuImageView.setMinimumHeight(Extras.bitmap.getHeight());
        gpuImageView.setRatio(ratio);

        filterLayout = findViewById(R.id.filterLayout);
        brightnessLayout = findViewById(R.id.brightnessLayout);
        contrastLayout = findViewById(R.id.contrastLayout);
        vignetteLayout = findViewById(R.id.vignetteLayout);
        saturationLayout = findViewById(R.id.saturationLayout);
        // The hue panel, its label and its slider use the sharp ids.
        hueLayout = findViewById(R.id.sharpLayout);
        brightnessText = findViewById(R.id.txtBrightness);
        contrastText = findViewById(R.id.txtContrast);
        vignetteText = findViewById(R.id.txtVignette);
        saturationText = findViewById(R.id.txtSaturation);
        hueText = findViewById(R.id.txtSharp);

        brightnessSeekbar = findViewById(R.id.brightnessSeekbar);
        contrastSeekbar = findViewById(R.id.contrastSeekbar);
        vignetteSeekbar = findViewById(R.id.vignetteSeekbar);
        saturationSeekbar = findViewById(R.id.saturationSeekbar);
        hueSeekbar = findViewById(R.id.sharpSeekbar);

        // One listener serves all five sliders; onProgressChanged switches on the slider id.
        brightnessSeekbar.setOnSeekBarChangeListener(this);
        contrastSeekbar.setOnSeekBarChangeListener(this);
        vignetteSeekbar.setOnSeekBarChangeListener(this);
        saturationSeekbar.setOnSeekBarChangeListener(this);
        hueSeekbar.setOnSeekBarChangeListener(this);

    }

    @Override
    public void onFilterSelected(int position) {
        // Replaces any slider filter, so a brightness or contrast set earlier is dropped when a
        // preset is chosen.
        gpuImageView.setFilter(EffectFactory.createEffect(position, this));
    }

    /**
     * Argument order is filter, brightness, contrast, vignette, saturation, hue. Each is passed
     * straight to setVisibility.
     */
    public void setPanelVisibility(int filterVisibility, int brightnessVisibility, int contrastVisibility,
                                   int vignetteVisibility, int saturationVisibility, int hueVisibility) {
        filterLayout.setVisibility(filterVisibility);
        brightnessLayout.setVisibility(brightnessVisibility);
        contrastLayout.setVisibility(contrastVisibility);
        vignetteLayout.setVisibility(vignetteVisibility);
        saturationLayout.setVisibility(saturationVisibility);
        hueLayout.setVisibility(hueVisibility);
    }

    @Override
    public void onBackPressed() {
        finish();
        EffectActivity.super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The press animation runs on whichever tab was clicked, before its panel is shown.
        view.startAnimation(clickAnimation);
        // Each case shows exactly one panel and hides the rest; an unknown id changes nothing.
        switch (view.getId()) {
            case R.id.brightnessnew:
                setPanelVisibility(Extras.visibilityHidden, Extras.visibilityShown, Extras.visibilityHidden, Extras.visibilityHidden, Extras.visibilityHidden, Extras.visibilityHidden);
                return;
            case R.id.contastnew:
                setPanelVisibility(Extras.visibilityHidden, Extras.visibilityHidden, Extras.visibilityShown, Extras.visibilityHidden, Extras.visibilityHidden, Extras.visibilityHidden);
                return;
            case R.id.filternew:
                setPanelVisibility(Extras.visibilityShown, Extras.visibilityHidden, Extras.visibilityHidden, Extras.visibilityHidden, Extras.visibilityHidden, Extras.visibilityHidden);
                return;
            case R.id.huenew:
                // The hue tab shows hueLayout, whose seekbar drives GPUImageHueFilter.
                setPanelVisibility(Extras.visibilityHidden, Extras.visibilityHidden, Extras.visibilityHidden, Extras.visibilityHidden, Extras.visibilityHidden, Extras.visibilityShown);
                return;
            case R.id.saturationnew:
                setPanelVisibility(Extras.visibilityHidden, Extras.visibilityHidden, Extras.visibilityHidden, Extras.visibilityHidden, Extras.visibilityShown, Extras.visibilityHidden);
                return;
            default:
                return;
        }
    }

    private AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fullscreen flags are set before super.onCreate and setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effect_photo);

        // The interstitial starts loading at once, so it may be ready by the time Next is pressed.
        adManager = new AdManager(this);
        adManager.setAdUnitId(MainActivity.interstitialAdId);
        adManager.loadAd(new AdRequest.Builder().build());

        // Closing the ad opens the preview, so both Next paths end on Privew_Activity.
        adManager.setAdListener(new AdCloseListener() {
            @Override
            public void onAdClosed() {
                EffectActivity.this.startActivity(new Intent(EffectActivity.this, Privew_Activity.class));
            }
        });

        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        initTabButtons();
        // nextButton is looked up here, before initViews, and gets its click handler at the end of
        // onCreate.
        nextButton = findViewById(R.id.nextt);
        initViews();
        initDefaultImage();
        loadFilters();

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                // The filtered bitmap is rendered before the ad shows, so it captures the current
                // filter even if the ad then takes over the screen.
                filteredBitmap = gpuImageView.getGPUImage().getBitmapWithFilterApplied();
                // Without a loaded ad the preview opens directly; with one, it opens from
                // onAdClosed.
                if (adManager.isLoaded()) {
                    adManager.show();
                } else {
                    EffectActivity.this.startActivity(new Intent(EffectActivity.this, Privew_Activity.class));
                }
            }
        });
    }

    RelativeLayout nextButton;

    /**
     * Maps progress linearly onto each filter's range as (max - min) * progress / 100 + min, which
     * assumes a 0..100 slider. The fromUser flag is ignored, so changes made in code apply a
     * filter too. The label shows raw progress, not the mapped value. Each case builds a new
     * filter that replaces the current one.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean flag) {
        switch (seekBar.getId()) {
            case R.id.brightnessSeekbar:
                minValue = -0.5f;
                maxValue = 0.5f;
                // Brightness range is -0.5..0.5: progress 50 gives 1.0 * 50 / 100 - 0.5 = 0.0, and
                // progress 75 gives 0.25.
                currentValue = (maxValue - minValue) * progress / 100f + minValue;
                gpuImageView.setFilter(new GPUImageBrightnessFilter(currentValue));
                brightnessText.setText(String.valueOf(progress));
                return;

            case R.id.contrastSeekbar:
                minValue = 0.4f;
                maxValue = 2.0f;
                // Contrast range is 0.4..2.0: progress 0 gives 0.4, progress 50 gives 1.6 * 0.5 +
                // 0.4 = 1.2, and progress 100 gives 2.0.
                currentValue = (maxValue - minValue) * progress / 100f + minValue;
                gpuImageView.setFilter(new GPUImageContrastFilter(currentValue));
                contrastText.setText(String.valueOf(progress));
                return;

            case R.id.vignetteSeekbar:
                minValue = 0f;
                maxValue = 1f;
                // Vignette range is 0..1, so progress 30 gives 0.3.
                currentValue = (maxValue - minValue) * progress / 100f + minValue;
                gpuImageView.setFilter(new VignetteFilter(currentValue));
                vignetteText.setText(String.valueOf(progress));
                return;

            case R.id.saturationSeekbar:
                minValue = 0f;
                maxValue = 2.0f;
                // Saturation range is 0..2: progress 50 gives 1.0, and progress 0 gives 0.0.
                currentValue = (maxValue - minValue) * progress / 100f + minValue;
                gpuImageView.setFilter(new GPUImageSaturationFilter(currentValue));
                saturationText.setText(String.valueOf(progress));
                return;

            case R.id.sharpSeekbar:
                minValue = 0f;
                maxValue = 360f;
                // Hue is in degrees, 0..360: progress 25 gives 90, and progress 100 gives 360.
                currentValue = (maxValue - minValue) * progress / 100f + minValue;
                gpuImageView.setFilter(new GPUImageHueFilter(currentValue));
                hueText.setText(String.valueOf(progress));
                return;
            default:
                return;
        }
    }

    /**
     * Filters update live in onProgressChanged, so the start and end of a drag need no work.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
