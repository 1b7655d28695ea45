/*
 * Shows search results in the poster layout; binding, holder caching and mode-dependent
 * placeholders all come from BaseSearchAdapter.bindView.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import jsonrpc.api.call.model.VideoModel$SearchModle;
import org.selvevel.cloud.tv.R;

/**
 * 搜索视频结果海报形式的适配器
 * 
 */
public final class SearchPosterAdapter extends BaseSearchAdapter<VideoModel$SearchModle> {

    public SearchPosterAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup) {
        return bindView(view, viewgroup, R.layout.search_movie_poster, items.get(position));
    }
}
