/*
 * Lists ThumbnailItem entries in a RecyclerView, each row showing the item's title and an image
 * that Glide loads from the item's URL string. onCreateViewHolder and onBindViewHolder delegate to
 * createItemHolder and bindItemHolder. The adapter keeps the caller's list itself, so changes to
 * it appear once the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import garlarel.photoeditor.photoeffect.R;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ItemViewHolder> {

    private Context context;
	private ArrayList<ThumbnailItem> items;

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    public ImageListAdapter(Context context, ArrayList<ThumbnailItem> items) {
        this.items = items;
        this.context = context;
    }

    public ItemViewHolder createItemHolder(ViewGroup group, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(group.getContext()).inflate(R.layout.row_layout, group, false);
        return new ItemViewHolder(itemView);
    }

    public void bindItemHolder(ItemViewHolder holder, int position) {
		holder.titleView.setText(items.get(position).getTitle());
        Uri imageUri = Uri.parse(items.get(position).getUrl());
        // Glide loads asynchronously and, when a recycled row is bound again, replaces the earlier
        // request on the same ImageView, so a stale image does not land in the new row; the
        // request follows the lifecycle of the context given to the constructor.
        Glide.with(context)
                .load(imageUri)
                .into(holder.thumbView);
    }

	@Override
	public int getItemCount() {
		return items.size();
	}

    public class ItemViewHolder extends RecyclerView.ViewHolder {
		private TextView titleView;
		private ImageView thumbView;

		public ItemViewHolder(View view) {
			super(view);
			
			titleView = view.findViewById(R.id.tv_android);
			thumbView = view.findViewById(R.id.img_android);
		}
	}

}
