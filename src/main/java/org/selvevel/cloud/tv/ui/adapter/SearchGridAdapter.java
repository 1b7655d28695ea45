/*
 * Shows search results in the grid item layout; view creation, title and thumbnail binding all
 * come from BaseSearchAdapter.bindView.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import jsonrpc.api.call.model.VideoModel$SearchModle;
import org.selvevel.cloud.tv.R;

public final class SearchGridAdapter extends BaseSearchAdapter<VideoModel$SearchModle> {

    public SearchGridAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup) {
        // Every position uses the same layout, so recycled views always match the holder that
        // bindView expects.
        return bindView(view, viewgroup, R.layout.search_video_item, items.get(position));
    }
}
