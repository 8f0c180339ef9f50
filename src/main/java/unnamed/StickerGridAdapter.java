/*
 * Picks an asset folder once, at construction, from Extras.category. It then shows each name in
 * the given list as an image opened from that folder, inflating sticker_grid_item cells or reusing
 * recycled ones. The list is held, not copied, so later changes to it show once the grid
 * refreshes.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import garlarel.photoeditor.photoeffect.R;

/**
 * The sticker grid: one image per file name of the asset folder that Extras.category picks.
 */
public class StickerGridAdapter extends BaseAdapter {
    /**
     * The index is the category minus one: category 1 picks "mustachesticker", 3 picks
     * "hairsticker" and 7 picks "facemask". A category of 0 or 8 throws
     * ArrayIndexOutOfBoundsException in the constructor.
     */
    private static final String[] folders = {"mustachesticker", "beardsticker", "hairsticker", "goggle", "tatoossticker", "cap", "facemask"};
    private final Context context;
    private final ArrayList<String> names;
    private final String folder;

    public StickerGridAdapter(Context context, ArrayList<String> names) {
        this.context = context;
        this.names = names;
        // Extras.category is 1 to 7, in the order of folders.
        this.folder = folders[Extras.category - 1];
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the grid adds the returned view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.sticker_grid_item, parent, false);
        }
        ImageView imageView = convertView.findViewById(R.id.sticker_image);
        try {
            // The path is relative to the assets root, for example "goggle/" followed by the list
            // name.
            InputStream input = context.getAssets().open(folder + "/" + names.get(position));
            imageView.setImageDrawable(Drawable.createFromStream(input, null));
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
