/*
 * Lists category labels as text rows. The row at selectedPosition, inherited from BaseListAdapter,
 * gets a distinct background, and in the non-highlight style also a distinct text color.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

public final class CategoryAdapter extends BaseListAdapter<String> {

	/**
	 * Chooses between two selection styles; every row that is not selected always uses nav_nm_bg.
	 */
	private boolean highlightSelected = true;

	public CategoryAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Redraws every row at once so the new style applies immediately.
	 */
	public void setHighlightSelected( boolean highlight ) {
		this.highlightSelected = highlight;
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String label = items.get(position);
		CategoryViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_item_category, null);

			holder = new CategoryViewHolder(this);
			holder.label = (TextView) convertView.findViewById(R.id.category_item_label);

			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}

		holder.label.setText(label);
		// The selected row gets nav_selected_bg when highlighting and nav_l_bg when not.
		holder.label.setBackgroundResource(highlightSelected ? ( position == selectedPosition ? R.drawable.nav_selected_bg : R.drawable.nav_nm_bg ) :  (position == selectedPosition ? R.drawable.nav_l_bg : R.drawable.nav_nm_bg ));
		// The accent text color appears only in the non-highlight style on the selected row; all
		// other rows are white.
		holder.label.setTextColor(!highlightSelected && position == selectedPosition ? context.getResources().getColor(R.color.nav_label_bg_active_text) : context.getResources().getColor(R.color.white));
		return convertView;
	}

}
