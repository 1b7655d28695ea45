/*
 * Backs the fast-search ListView with one text row per name. Each row is colored from three values
 * the controller pushes in through updateFastSearch: whether the list has focus, the clicked
 * position and the focused position. ActorNamesCallback creates it with the fetched names, and
 * PopularStarController updates it on click, selection and focus changes.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.selvevel.cloud.tv.R;
import renterix.me.vms.lib.util.LogUtil;

final class ActorNameAdapter extends BaseAdapter {
	final PopularStarController controller;
	
    private boolean focused;
    private int selectedPosition, focusedPosition;
    private List<String> items;

	ActorNameAdapter(PopularStarController controller, List<String> items) {
		this.controller = controller;
		this.focused = false;
		this.items = items;
	}

    /**
     * Stores the new focus state and positions, then notifyDataSetChanged makes the list call
     * getView again so every row is recolored.
     */
    public final void updateFastSearch(boolean focus, int select, int focus2) {
        focused = focus;
        selectedPosition = select;
        focusedPosition = focus2;
        notifyDataSetChanged();
        LogUtil.info("PopularStarController notifyFastSerachData focused is " + focus);
    }

    @Override
	public final int getCount() {
        // A null list shows as an empty list.
        return null != items ? items.size() : 0;
    }

    @Override
	public final Object getItem(int position) {
        return null;
    }

    @Override
	public final long getItemId(int position) {
        return 0;
    }

    @Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh row from the layout and does not reuse convertView.
		View view = View.inflate(controller.activity, R.layout.movie_poster_fast_search_item_content, null);
		TextView tv = (TextView) view.findViewById(R.id.iv_search_content);
		tv.setText(items.get(position));
		int selectCorlor = controller.activity.getResources().getColor(R.color.tv_selected_color);
		int normalColor = controller.activity.getResources().getColor(R.color.tv_normal_color);
		int focusedColor = controller.activity.getResources().getColor(R.color.tv_focus_color);
		LogUtil.info("PopularStarController getView focused is " + focused);
		// With focus, the focused row and the clicked row use the selected color and the rest use
		// normal. Without focus, the clicked row uses normal and every other row uses the selected
		// color. Example: unfocused with selectedPosition 2, row 2 is normal and rows 0, 1 and 3
		// are selected-colored.
		if (focused) {
			if (focusedPosition == position || selectedPosition == position)
				tv.setTextColor(selectCorlor);
			else
				tv.setTextColor(normalColor);
        } else {
			if (selectedPosition == position)
				tv.setTextColor(normalColor);
			else
				tv.setTextColor(selectCorlor);
        }
        return view;
    }

}
