/*
 * Robolectric tests of EffectFactory's index contract, run against a bare Activity. getEffectList
 * and createEffect agree on 21 indices, index 0 is a plain GPUImageFilter, and indices outside the
 * list give null. Indices 9 and 20 yield overlay blend filters, and index 9 carries the pf6
 * drawable.
 */
package unnamed;

import android.app.Activity;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import garlarel.photoeditor.photoeffect.R;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EffectFactoryTest {
    /**
     * A created but not started Activity is enough here, since the tests use it only as the
     * Context passed in and for its resources.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    @Test
    public void listAndCreateEffectCoverTheSameIndices() {
        int size = EffectFactory.getEffectList().size();
        assertEquals(21, size);
        for (int i = 0; i < size; i++) {
            assertNotNull(EffectFactory.createEffect(i, activity));
        }
        assertEquals(GPUImageFilter.class, EffectFactory.createEffect(0, activity).getClass());
        // -1 and size probe both edges: one below the first index and one past the last, which is
        // 20.
        assertNull(EffectFactory.createEffect(-1, activity));
        assertNull(EffectFactory.createEffect(size, activity));
    }

    @Test
    public void overlayIndexCarriesItsBitmap() {
        GPUImageOverlayBlendFilter overlay = (GPUImageOverlayBlendFilter) EffectFactory.createEffect(9, activity);
        // Comparing one pixel of the decoded pf6 drawable with the filter's bitmap shows that
        // index 9 carries that drawable, not just some bitmap.
        int expected = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf6).getPixel(0, 0);
        assertEquals(expected, overlay.getBitmap().getPixel(0, 0));
        assertTrue(EffectFactory.createEffect(20, activity) instanceof GPUImageOverlayBlendFilter);
    }
}
