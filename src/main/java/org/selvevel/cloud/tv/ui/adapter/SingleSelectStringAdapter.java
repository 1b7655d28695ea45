/*
 * Shows string rows with a single check mark on the row whose position equals selectedPosition5,
 * which starts at 0, so the first row is marked by default.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

public final class SingleSelectStringAdapter extends BaseListAdapter<String> {

	private int selectedPosition5 = 0;

    public SingleSelectStringAdapter(Context context) {
        super(context);
    }

    /**
     * Does not redraw; callers must refresh the list for the mark to move.
     */
    public final void setSelectedPosition2(int i) {
        selectedPosition5 = i;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup) {
        // No holder is kept, so both children are looked up again on every bind.
        if (view == null)
            view = inflater.inflate(R.layout.select_string_item, viewgroup, false);
        String item = items.get(position);
        TextView textView = (TextView)view.findViewById(R.id.select_title);
        ImageView imageView = (ImageView)view.findViewById(R.id.select);
        if (position == selectedPosition5)
        	imageView.setVisibility(View.VISIBLE);
        else
        	imageView.setVisibility(View.INVISIBLE);
        textView.setText(item);
        return view;
    }
}
