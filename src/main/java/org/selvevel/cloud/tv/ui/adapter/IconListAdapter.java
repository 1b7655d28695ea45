/*
 * Builds the settings menu rows: each string item is shown beside the icon at the same index in a
 * fixed table of nine drawables. setSelectedPosition records a selection and redraws, although
 * getView does not use the selection.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

public final class IconListAdapter extends BaseListAdapter<String> {

	protected int selectedPosition7;
	/**
	 * Icons indexed by row position, so the item list must hold at most nine entries.
	 */
	private int[] iconIds;

    public IconListAdapter(Context context) {
        super(context);
        // -1 means that no row is selected.
        selectedPosition7 = -1;
        iconIds = new int[9];
		iconIds[0] = R.drawable.setting_icon_general_setup_normal;
		iconIds[1] = R.drawable.setting_icon_media_server_normal;
		iconIds[2] = R.drawable.setting_icon_file_normal;
		iconIds[3] = R.drawable.setting_icon_skin_normal;
		iconIds[4] = R.drawable.setting_icon_network_measurement_normal;
		iconIds[5] = R.drawable.setting_icon_update_normal;
		iconIds[6] = R.drawable.setting_icon_advanced_setting_normal;
		iconIds[7] = R.drawable.setting_icon_feedback_normal;
		iconIds[8] = R.drawable.setting_icon_about_normal;
		
    }

    @Override
    public final void setSelectedPosition(int i) {
        selectedPosition7 = i;
        super.notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup) {
    	IconViewHolder holder = null;
        // The first inflation caches label, icon, arrow and divider in an IconViewHolder; only the
        // label and icon are updated for each row.
        if (view == null) {
        	view = inflater.inflate(R.layout.icon_menu_item, viewgroup, false);
        	holder = new IconViewHolder(this);
        	holder.label = (TextView) view.findViewById(R.id.icon_text);
        	holder.icon = (ImageView) view.findViewById(R.id.icon_image);
			holder.arrow = (ImageView) view.findViewById(R.id.arrow);
        	holder.divider = view.findViewById(R.id.divider);
			view.setTag(holder);
        } else {
        	holder = (IconViewHolder) view.getTag();
        }
        String item = items.get(position);

        final TextView textView = holder.label;
        textView.setText(item);
        ImageView imageView = holder.icon;
        // Example: position 3 shows iconIds[3]; a tenth item would throw
        // ArrayIndexOutOfBoundsException here.
        imageView.setImageResource(iconIds[position]);

        return view;
    }

}
