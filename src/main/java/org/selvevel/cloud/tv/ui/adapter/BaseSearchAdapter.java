/*
 * Shared binding for search result cells. bindView inflates the layout passed in on first use,
 * caches its children in a SearchViewHolder, then sets the name and loads the thumbnail. The mode
 * picks the artwork: mode 2 uses the media-scan icon as placeholder and fallback, and every other
 * mode uses the default movie cover. Subclasses choose the layout in getView and pass the item
 * through; setSelectedPosition stores the selection and redraws.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import jsonrpc.api.call.model.VideoModel$SearchModle;
import jsonrpc.api.connection.ImageUrls;
import org.selvevel.cloud.tv.R;
import renterix.me.vms.lib.util.LogUtil;

public abstract class BaseSearchAdapter<T> extends BaseListAdapter<T> {
	/**
	 * Selected row, -1 for none; setSelectedPosition redraws the list, but bindView does not read
	 * this value.
	 */
	protected int selectedPosition6;
	/**
	 * Only the value 2 changes bindView's output; setMode does not redraw, so a change shows only
	 * as rows are rebound.
	 */
	private int mode;
	/**
	 * Holder of the row bound most recently, replaced on every bindView call.
	 */
	protected SearchViewHolder holder = null;
	protected DisplayImageOptions posterOptions;
	protected DisplayImageOptions placeholderOptions;

	public BaseSearchAdapter(Context context) {
		super(context);
		selectedPosition6 = -1;
		mode = 0;
		
		// posterOptions and placeholderOptions differ only in the image shown while loading, for
		// an empty URI and on failure.
		posterOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.showImageOnLoading(R.drawable.default_movie_cover)
				.showImageForEmptyUri(R.drawable.default_movie_cover)
				.showImageOnFail(R.drawable.default_movie_cover)
				.resetViewBeforeLoading(true)
				.displayer(new RoundedBitmapDisplayer(5))
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
		placeholderOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.showImageOnLoading(R.drawable.icon_media_scan)
				.showImageForEmptyUri(R.drawable.icon_media_scan)
				.showImageOnFail(R.drawable.icon_media_scan)
				.resetViewBeforeLoading(true)
				.displayer(new RoundedBitmapDisplayer(5))
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	@Override
	public final void setSelectedPosition(int i) {
		selectedPosition6 = i;
		super.notifyDataSetChanged();
	}

	public final void setMode(int i) {
		mode = i;
	}

	public final View bindView(View view, ViewGroup viewgroup, int i, VideoModel$SearchModle searchModle) {
		final VideoModel$SearchModle mediaInfo = searchModle;
		if (view == null) {
			holder = new SearchViewHolder();
			// Inflating with the parent and attachToRoot false applies the layout's root
			// parameters without adding the view to the parent.
			view = inflater.inflate(i, viewgroup, false);
			holder.poster = (ImageView) view.findViewById(R.id.poster);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.container = (RelativeLayout) view
					.findViewById(R.id.search_item_container);
			holder.footer = (RelativeLayout) view
					.findViewById(R.id.selection_footer_container);
			view.setTag(holder);
		} else {
			holder = (SearchViewHolder) view.getTag();
		}

		holder.title.setText(mediaInfo.name);
		final String url = mediaInfo.thumbnail;
		// A null thumbnail skips the loader and sets the mode's fallback drawable directly; a
		// non-null one is converted with buildThumbUrl and logged before loading.
		if (url != null) {
			final String realUrl = ImageUrls.buildThumbUrl(url);
			LogUtil.info((new StringBuilder()).append("SearchAdapter<T>--url=")
					.append(realUrl).toString());
			if (mode != 2) {
				ImageLoader.getInstance().displayImage(realUrl, holder.poster, posterOptions);
			} else {
				ImageLoader.getInstance().displayImage(realUrl, holder.poster, placeholderOptions);
			}
		} else {
			if (mode != 2) {
				holder.poster.setImageResource(R.drawable.default_movie_cover);
			} else {
				holder.poster.setImageResource(R.drawable.icon_media_scan);
			}
		}
		return view;
	}
}
