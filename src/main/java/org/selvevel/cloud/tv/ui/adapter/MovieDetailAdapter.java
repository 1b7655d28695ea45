/*
 * Binds a movie detail item to the shared media row, turning its nullable colour, rating, series
 * flag and count into plain values with defaults.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;

import renterix.me.vms.lib.util.ColorUtil;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.VideoModel$MovieDetail;

public final class MovieDetailAdapter extends BaseMediaAdapter<VideoModel$MovieDetail> {

	public boolean highlighted = false;

	public MovieDetailAdapter(Context context) {
		super(context);
	}

	@Override
	public final void onItemVisible(int position) {
		VideoModel$MovieDetail detail = items.get(position);
		// Nothing is bound if the item is null or if the holder, its title view or its cover view
		// is missing.
		if (null == holder || detail == null || null == holder.titleView
				|| null == holder.coverView) {
			return;
		}
		// A null colour passes -1 to ColorUtil, and a null rating is bound as 0.0.
		int remoteColor = detail.color == null ? -1 : detail.color.intValue();
		int color = ColorUtil.getRandomColor(context, remoteColor);

		LogUtil.info("MovieBarMovieItemAdapter handleData color is "
				+ detail.color);
		double rating = detail.rating == null ? 0.0 : detail.rating.doubleValue();

		// 调用bindItem 刷新视图
		bindItem(detail.title, detail.thumbnail, color, rating);

		// A null tvShow counts as not a series. A series without a count shows no
		// subtitle.
		boolean isTV =  detail.tvShow != null && detail.tvShow; 
		if (null != holder.subtitleView) {
			// For example, a series with count 12 shows "12" in bold; a series with a null count,
			// or a non-series item, hides the subtitle with GONE.
			if (isTV && detail.count != null) {
				holder.subtitleView.setVisibility(View.VISIBLE);
				String text = Integer.valueOf(
						detail.count.intValue()).toString();
				holder.subtitleView.setText(text);
				holder.subtitleView.getPaint().setFakeBoldText(true);
			} else {
				holder.subtitleView.setVisibility(View.GONE);
			}
		}
	}
}
