/*
 * Builds one centre-cropped ImageView per file in My_Creation.albumFiles and reads that static
 * array on every call, so My_Creation.onCreate must have set it before the grid asks for counts or
 * views. Each view decodes its file again on the UI thread, first for bounds only and then scaled
 * down.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import garlarel.photoeditor.photoeffect.My_Creation;

/**
 * Grid cells over My_Creation.albumFiles, each showing its image as a thumbnail.
 */
public class ImageGridAdapter extends BaseAdapter {
    private Context context;
    private int thumbSize;

    public ImageGridAdapter(Context context) {
        this.context = context;
        // This is 120 dp in pixels, used as the cell height and the decode target; at density 2.0
        // it is 240.
        this.thumbSize = (int) (120 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getCount() {
        return My_Creation.albumFiles.length;
    }

    @Override
    public Object getItem(int position) {
        return My_Creation.albumFiles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // A recycled cell keeps its size and scale type and only gets a new bitmap.
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thumbSize));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Decodes at a reduced size close to the cell, not at full size.
        String path = My_Creation.albumFiles[position].getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The shorter side is divided by thumbSize, with a floor of 1. A 3000x2000 photo with
        // thumbSize 240 gives 2000/240 = 8, while a 60x40 image gives 0 and falls back to 1. The
        // decoder may round the factor down to a power of two.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / thumbSize);
        options.inJustDecodeBounds = false;
        // decodeFile returns null for an unreadable file, which leaves the cell empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
        return imageView;
    }
}
