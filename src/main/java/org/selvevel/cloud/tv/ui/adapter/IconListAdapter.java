package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

public final class IconListAdapter extends BaseListAdapter<String> {

	/**
	 * -1 means no row is selected. setSelectedPosition stores the value and redraws the list.
	 */
	protected int selectedPosition7;
	private int[] iconIds;

    public IconListAdapter(Context context) {
        super(context);
        selectedPosition7 = -1;
        // Nine icons indexed by list position, so the list may hold at most nine items. Position 9
        // or above throws ArrayIndexOutOfBoundsException in getView.
        iconIds = new int[9];
		iconIds[0] = 2130837867;
		iconIds[1] = 2130837868;
		iconIds[2] = 2130837866;
		iconIds[3] = 2130837872;
		iconIds[4] = 2130837869;
		iconIds[5] = 2130837874;
		iconIds[6] = 2130837864;
		iconIds[7] = 2130837865;
		iconIds[8] = 2130837863;
		
    }

    @Override
    public final void setSelectedPosition(int i) {
        selectedPosition7 = i;
        super.notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup) {
    	IconViewHolder holder = null;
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
        imageView.setImageResource(iconIds[position]);

        return view;
    }

}
