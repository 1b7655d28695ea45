/*
 * Binds each actor name to a view inflated from cast_item_layout and passes the item's focus
 * changes to the listener. The position is stored in the item's tag at bind time and read back
 * when focus changes, so a recycled view reports the position it was last bound to.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.selvevel.cloud.tv.R;

/**
 * The actor names of the cast-and-plot screen, one item each; focus changes go to the
 * OnCastFocusChangedListener with the item's position.
 */
public final class CastAdapter extends RecyclerView.Adapter<CastViewHolder> {

	private final Activity activity;
	private ArrayList<String> casts = new ArrayList<String>();
	OnCastFocusChangedListener listener;

	public CastAdapter(Activity activity) {
		this.activity = activity;
	}

	public void setCasts(ArrayList<String> casts) {
		// Keeps the caller's list object itself and does not notify the adapter, so the caller
		// must refresh the view after calling this.
		this.casts = casts;
	}

	public void setOnCastFocusChangedListener(OnCastFocusChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public CastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(activity).inflate(R.layout.cast_item_layout, parent, false);
		return new CastViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final CastViewHolder holder, int position) {
		holder.nameView.setText(casts.get(position));
		holder.itemView.setTag(Integer.valueOf(position));
		holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// With no listener set, focus changes are dropped.
				if (listener != null) {
					listener.onCastFocusChanged(holder.itemView, hasFocus, (Integer) holder.itemView.getTag());
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return casts.size();
	}
}
