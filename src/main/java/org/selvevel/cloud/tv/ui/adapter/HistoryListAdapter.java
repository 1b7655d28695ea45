/*
 * Binds watch-history records: when a row becomes visible, its record is turned into a name,
 * poster URL, colour and rating and passed to the base adapter's bindItem.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;

import jsonrpc.api.call.model.VideoModel$HistoryRecord;
import renterix.me.vms.lib.util.ColorUtil;

public final class HistoryListAdapter extends BaseMediaAdapter<VideoModel$HistoryRecord> {
    
    public HistoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public final void onItemVisible(int position) {
		final VideoModel$HistoryRecord movie = items.get(position);
		
		// Returns without binding when no holder is set yet, or when the record or its title or
		// cover view is missing.
		if ( holder == null || movie == null || holder.titleView == null || holder.coverView == null )
			return;

        // A null backColor becomes -1 and a null rating becomes 0 before they reach ColorUtil and
        // bindItem.
        int primaryColor = movie.backColor == null ? -1 : movie.backColor.intValue();
        primaryColor = ColorUtil.getRandomColor(context, primaryColor);
        
		double rating = 0;
		if (movie.rating != null) rating = movie.rating.doubleValue();

		String name = movie.name;
		String posterUrl = movie.poster;

		bindItem(name, posterUrl, primaryColor, rating);
    }
}
