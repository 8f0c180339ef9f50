/*
 * Supplies the effect picker's catalogue and turns a chosen index into a GPUImage filter.
 * getEffectList gives 21 entries, each a thumbnail drawable and a label, and createEffect accepts
 * exactly the indexes 0 to 20, so a position in that list can be passed straight in as the index.
 * Index 0 yields the base GPUImageFilter, which draws its input unchanged. Indexes 1 to 7 build
 * effect classes that take the activity, and 8 to 20 overlay-blend a decoded drawable over the
 * image. Neither method keeps state between calls.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.util.ArrayList;

import garlarel.photoeditor.photoeffect.R;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

public class EffectFactory {
	/**
	 * Order matters: entry i here pairs with case i in createEffect, so inserting, removing or
	 * reordering an entry shifts which filter every later thumbnail applies.
	 */
	public static ArrayList<EffectItem> getEffectList(){
		ArrayList<EffectItem> list = new ArrayList<>();
		list.add(new EffectItem(R.drawable.a0, "Original"));
		list.add(new EffectItem(R.drawable.a1, "Effect:1"));
		list.add(new EffectItem(R.drawable.a2, "Effect:2"));
		list.add(new EffectItem(R.drawable.a3, "Effect:3"));
		list.add(new EffectItem(R.drawable.a4, "Effect:4"));
		list.add(new EffectItem(R.drawable.a5, "Effect:5"));
		list.add(new EffectItem(R.drawable.a6, "Effect:6"));
		list.add(new EffectItem(R.drawable.a7, "Effect:7"));
		list.add(new EffectItem(R.drawable.a8, "Effect:8"));
		list.add(new EffectItem(R.drawable.a9, "Effect:9"));
		list.add(new EffectItem(R.drawable.a10, "Effect:10"));
		list.add(new EffectItem(R.drawable.a11, "Effect:11"));
		list.add(new EffectItem(R.drawable.a12, "Effect:12"));
		list.add(new EffectItem(R.drawable.a13, "Effect:13"));
		list.add(new EffectItem(R.drawable.a14, "Effect:14"));
		list.add(new EffectItem(R.drawable.a15, "Effect:15"));
		list.add(new EffectItem(R.drawable.a16, "Effect:16"));
		list.add(new EffectItem(R.drawable.a17, "Effect:17"));
		list.add(new EffectItem(R.drawable.a18, "Effect:18"));
		list.add(new EffectItem(R.drawable.a19, "Effect:19"));
		list.add(new EffectItem(R.drawable.a20, "Effect:20"));
		return list;
	}

	/**
	 * Returns null for any index outside 0 to 20. Cases 8 to 20 share GPUImageOverlayBlendFilter and
	 * differ only in the overlay drawable decoded. Every call builds a new effect, and for those
	 * cases decodes a new bitmap. overlayFilter is returned as GPUImageFilter, which
	 * GPUImageTwoInputFilter extends.
	 */
	public static GPUImageFilter createEffect(final int index, final Activity activity) {
		// Built before the switch so that cases 8 to 20 only need to attach their bitmap and
		// return it.
		final GPUImageTwoInputFilter overlayFilter = new GPUImageOverlayBlendFilter();
		Bitmap bitmap;
		switch (index) {
			case 0:
				// Each case logs its index at debug level under the tag zxc before building its
				// filter.
				Log.d("zxc", "0");
				return new GPUImageFilter();
			case 1:
				Log.d("zxc", "1");
				// Cases 1 to 7 pass the activity to their effect's constructor, and nothing is
				// decoded here for them.
				return new EffectOne(activity);
			case 2:
				Log.d("zxc", "2");
				return new EffectTwo(activity);
			case 3:
				Log.d("zxc", "3");
				return new EffectThree(activity);
			case 4:
				Log.d("zxc", "4");
				return new EffectFour(activity);
			case 5:
				Log.d("zxc", "5");
				return new EffectFive(activity);
			case 6:
				Log.d("zxc", "6");
				return new EffectSix(activity);
			case 7:
				Log.d("zxc", "7");
				return new EffectSeven(activity);
			case 8:
				Log.d("zxc", "8");
				// The drawable is decoded at full size on the calling thread and handed to
				// setBitmap as the filter's second input, which the overlay blend combines with
				// the photo; the pf drawables follow case order, not their numbering.
				bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf2);
				overlayFilter.setBitmap(bitmap);
				return overlayFilter;
			case 9:
				Log.d("zxc", "9");
				bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf6);
				overlayFilter.setBitmap(bitmap);
				return overlayFilter;
			case 10:
				Log.d("zxc", "10");
				bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf3);
				overlayFilter.setBitmap(bitmap);
				return overlayFilter;
			case 11:
				Log.d("zxc", "11");
				bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf8);
				overlayFilter.setBitmap(bitmap);
				return overlayFilter;
			case 12:
				Log.d("zxc", "12");
				bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf10);
				overlayFilter.setBitmap(bitmap);
				return overlayFilter;
			case 13:
				Log.d("zxc", "13");
				bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf11);
				overlayFilter.setBitmap(bitmap);
				return overlayFilter;
			case 14:
				Log.d("zxc", "14");
				bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf12);
				overlayFilter.setBitmap(bitmap);
				return overlayFilter;
			case 15:
				Log.d("zxc", "15");
				bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf14);
				overlayFilter.setBitmap(bitmap);
				return overlayFilter;
			case 16:
				Log.d("zxc", "16");
				bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf17);
				overlayFilter.setBitmap(bitmap);
				return overlayFilter;
			case 17:
				Log.d("zxc", "17");
				bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf18);
				overlayFilter.setBitmap(bitmap);
				return overlayFilter;
			case 18:
				Log.d("zxc", "18");
				bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf24);
				overlayFilter.setBitmap(bitmap);
				return overlayFilter;
			case 19:
				Log.d("zxc", "19");
				bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf28);
				overlayFilter.setBitmap(bitmap);
				return overlayFilter;
			case 20:
				Log.d("zxc", "20");
				bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pf32);
				overlayFilter.setBitmap(bitmap);
				return overlayFilter;
			default:
				return null;
		}
	}

}
