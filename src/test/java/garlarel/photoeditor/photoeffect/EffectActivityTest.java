/*
 * Robolectric checks of EffectActivity, which reads its picture from Extras.bitmap. They cover the
 * filter strip, the tab buttons that switch panels, the seek bars that set adjustment filters, and
 * the next button that hands the filtered picture to Privew_Activity. Each check starts from a
 * fresh 120x80 magenta bitmap and a newly built activity.
 */
package garlarel.photoeditor.photoeffect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import unnamed.EffectThree;
import unnamed.Extras;
import unnamed.VignetteFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EffectActivityTest {
    private EffectActivity activity;

    @Before
    public void start() {
        Host.reportGles();
        // As Photo_Edit hands the picture over.
        Extras.bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        Extras.bitmap.eraseColor(Color.MAGENTA);
        activity = Robolectric.buildActivity(EffectActivity.class).setup().get();
    }

    private View row(int position) {
        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.recyclerViewFilter);
        // Measuring the strip 2000 px wide and laying it out binds rows up to position 3.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so without
        // this the row lookup fails. Each call measures and lays out again before it looks up the
        // row.
        strip.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        strip.layout(0, 0, 2000, strip.getMeasuredHeight());
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }

    private int shown(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void stripSetsEffectAndMovesBorderAndTabsSwitchPanels() {
        // The strip has twenty-one entries, and row 0 starts selected with its border shown.
        assertEquals(21, ((RecyclerView) activity.findViewById(R.id.recyclerViewFilter)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.border).getVisibility());
        assertEquals("Effect:3", ((TextView) row(3).findViewById(R.id.txtTitle)).getText().toString());
        assertNotNull(((android.widget.ImageView) row(3).findViewById(R.id.thumbnail)).getDrawable());

        // Tapping row 3's thumbnail, not the row itself, sets EffectThree and moves the border
        // from row 0 to row 3.
        row(3).findViewById(R.id.thumbnail).performClick();
        assertTrue(activity.gpuImageView.getFilter() instanceof EffectThree);
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.border).getVisibility());
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.border).getVisibility());

        assertEquals(View.VISIBLE, shown(R.id.filterLayout));
        // Each tab shows its own panel and hides the one shown before; huenew shows sharpLayout.
        activity.findViewById(R.id.brightnessnew).performClick();
        assertEquals(View.VISIBLE, shown(R.id.brightnessLayout));
        assertEquals(View.GONE, shown(R.id.filterLayout));
        activity.findViewById(R.id.huenew).performClick();
        assertEquals(View.VISIBLE, shown(R.id.sharpLayout));
        assertEquals(View.GONE, shown(R.id.brightnessLayout));
    }

    /** Sets the bar and checks the filter it gave, the mapped value and the label. */
    private void bar(int seekbar, int label, int progress, Class<? extends GPUImageFilter> filter, float value) {
        ((SeekBar) activity.findViewById(seekbar)).setProgress(progress);
        // This compares exact classes, so a subclass of the expected filter fails.
        assertEquals(filter, activity.gpuImageView.getFilter().getClass());
        assertEquals(value, activity.currentValue, 1e-4f);
        // The label shows the raw progress, not the mapped value.
        assertEquals(String.valueOf(progress), ((TextView) activity.findViewById(label)).getText().toString());
    }

    @Test
    public void barsMapProgressToTheirFilters() {
        // Progress and mapped value pairs: brightness 75 gives 0.25, contrast 50 gives 1.2,
        // vignette 40 gives 0.4, saturation 25 gives 0.5, and the sharp bar at 25 gives a hue of
        // 90.
        bar(R.id.brightnessSeekbar, R.id.txtBrightness, 75, GPUImageBrightnessFilter.class, 0.25f);
        bar(R.id.contrastSeekbar, R.id.txtContrast, 50, GPUImageContrastFilter.class, 1.2f);
        bar(R.id.vignetteSeekbar, R.id.txtVignette, 40, VignetteFilter.class, 0.4f);
        bar(R.id.saturationSeekbar, R.id.txtSaturation, 25, GPUImageSaturationFilter.class, 0.5f);
        bar(R.id.sharpSeekbar, R.id.txtSharp, 25, GPUImageHueFilter.class, 90f);
    }

    @Test
    public void nextTakesFilteredPictureToPreview() {
        // It is cleared first, so the assertion proves that the click set it.
        EffectActivity.filteredBitmap = null;
        activity.findViewById(R.id.nextt).performClick();
        // sameAs compares size and pixels, so after the click Extras.bitmap has to match the
        // filtered picture.
        assertTrue(Extras.bitmap.sameAs(EffectActivity.filteredBitmap));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Privew_Activity.class.getName(), next.getComponent().getClassName());
    }
}
