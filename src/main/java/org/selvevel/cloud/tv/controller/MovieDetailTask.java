/*
 * Applies a fetched movie detail to the movie detail controller. It stores the result and shows
 * the title and file info. It fills the format meta and the cover thumbnail only when the
 * controller has none yet, then refreshes the detail info and sends the change-film-play step.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import jsonrpc.api.connection.ImageUrls;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.VideoModel$MovieDetail;

final class MovieDetailTask extends
		ApiTask<VideoModel$MovieDetail> {
	 MovieDetailTask(MovieDetailController controller) {
		this.controller = controller;
	}

	final MovieDetailController controller;

	@Override
	public void run() {
		if (null != result) {
			controller.movieDetail = result;
			controller.movieName = result.title;
			if (null != controller.titleView) {
				controller.titleView.setText(controller.movieName);
			}
			// Meta and a thumbnail URL that were already set take precedence over the fetched
			// ones, while the file is always replaced from the result.
			if (TextUtils.isEmpty(controller.movieMeta)) {
				controller.movieMeta = result.meta;
				controller.showFormats(controller.movieMeta);
			}
			controller.movieFile = controller.movieDetail.file;
			controller.showFileInfo(controller.movieFile);
			if (TextUtils.isEmpty(controller.thumbnailUrl)) {
				controller.thumbnailUrl = result.thumbnail;
				// The thumbnail path is turned into a full URL by ImageUrls.buildThumbUrl and
				// loaded into coverImage with posterOptions.
				String url = ImageUrls.buildThumbUrl(controller.thumbnailUrl);
				ImageLoader.getInstance().displayImage(url,
						controller.coverImage, controller.posterOptions);
			}
			// These calls run after movieDetail, movieFile and meta are in place.
			controller.setDetailInfo();
			controller.sendChangeFilmPlay();
			LogUtil.info((new StringBuilder()).append(
					"MovieDetailsController sendChangeFilmPlay auto")
					.append(controller.isAutoPlay).append(" meta ")
					.append(controller.movieMeta).toString());
		}
	}
}
