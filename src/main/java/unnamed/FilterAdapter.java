/*
 * Shows each effect as a thumbnail and label in a RecyclerView, draws a border around the selected
 * one and reports taps to the hosting activity. Creation and binding pass through createHolder and
 * bindHolder to createFilterHolder and bindFilterHolder. The selection lives only in
 * selectedValue: a tap stores the new position, rebinds every row so the border moves, and then
 * calls the listener.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import garlarel.photoeditor.photoeffect.R;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    public interface OnFilterClickListener {
        void onFilterSelected(int position);
    }
    ArrayList<EffectItem> items;
	OnFilterClickListener listener;
	Activity activity;
    /**
     * Kept as a decimal string and parsed on every bind, so it must always hold a number or
     * parseInt throws; the starting value highlights the first entry.
     */
    String selectedValue = "0";

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public FilterAdapter(Activity activity, ArrayList<EffectItem> items) {
        this.items = items;
		this.activity = activity;
		// The activity must implement OnFilterClickListener, or this cast throws
		// ClassCastException at construction.
		listener = (OnFilterClickListener) activity;
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        final FilterAdapter owner;
        ImageView thumbnail;
        RelativeLayout border;
        TextView titleView;
		LinearLayout mainView;

        public FilterViewHolder(FilterAdapter owner, View view) {
            super(view);
            this.owner = owner;
            thumbnail = view.findViewById(R.id.thumbnail);
            border = view.findViewById(R.id.border);
            titleView = view.findViewById(R.id.txtTitle);
			mainView = view.findViewById(R.id.mainView);


        }
    }

    public FilterViewHolder createFilterHolder(ViewGroup group, int i) {
        return new FilterViewHolder(this, LayoutInflater.from(activity).
                inflate(R.layout.new_filter_adt, group, false));
    }

    public void bindFilterHolder(final FilterViewHolder holder, final int position) {
        holder.thumbnail.setImageResource(items.get(position).getResId());
		holder.titleView.setText(items.get(position).getLabel());

        // Both branches are needed because holders are recycled, and a reused row would otherwise
        // keep a stale border; INVISIBLE keeps the border's space in the layout.
        if(position == Integer.parseInt(selectedValue)){
            holder.border.setVisibility(View.VISIBLE);
        }else{
            holder.border.setVisibility(View.INVISIBLE);
        }

		holder.thumbnail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                selectedValue = String.valueOf(position);

				// Rebinding all rows clears the previous border, and the listener is told only
				// after the new selection is stored.
				notifyDataSetChanged();

				listener.onFilterSelected(position);
			}
		});

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public FilterViewHolder createHolder(ViewGroup viewGroup, int i) {
        return createFilterHolder(viewGroup, i);
    }

    public void bindHolder(FilterViewHolder filterViewHolder, int i) {
        bindFilterHolder(filterViewHolder, i);
    }
}
