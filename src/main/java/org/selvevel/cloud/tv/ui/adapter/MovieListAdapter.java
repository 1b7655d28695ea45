/*
 * Binds movie entries to poster cells. getView reuses a MovieViewHolder from the view tag and
 * hides every row at or beyond visibleLimit. For rows that are shown, it passes name, rating and
 * colour to the star view, paints the title background from the current skin and loads the
 * thumbnail through the image loader. The skin is read from preferences once, in the constructor,
 * and refresh only redraws with the values already held. visibleLimit starts at 0, so no row
 * appears until setVisibleLimit is called and the list is redrawn.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import jsonrpc.api.call.model.VideoModel$MovieDetail;
import jsonrpc.api.connection.ImageUrls;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.settings.SkinResources;
import org.selvevel.cloud.tv.ui.view.GradedStarView;
import renterix.me.vms.lib.util.ColorUtil;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.UiUtils;

/**
 * 影片列表适配器
 * 
 */
public final class MovieListAdapter extends BaseListAdapter<VideoModel$MovieDetail> {

	/**
	 * item可见数量上限
	 */
	protected int visibleLimit;
	/**
	 * Holder of the row being bound, reassigned at the start of every getView call.
	 */
	private MovieViewHolder holder = null;
	/**
	 * The constructor replaces this initial value with the stored preference.
	 */
	private String skin = "org.renterix.skin.bule";
	private DisplayImageOptions displayOptions;

	public MovieListAdapter(Context context) {
		super(context);
		skin = PreferenceStore.getString("current.skin",
				"org.renterix.skin.bule");

		// Shows the default cover while loading, for an empty URI and on failure; images are
		// cached, downsampled, decoded as RGB_565 and given corners rounded by 5 pixels.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.showImageOnLoading(R.drawable.default_movie_cover)
				.showImageForEmptyUri(R.drawable.default_movie_cover)
				.showImageOnFail(R.drawable.default_movie_cover).resetViewBeforeLoading(true)
				.displayer(new RoundedBitmapDisplayer(5))
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	public final void refresh() {
		notifyDataSetChanged();
	}

	/**
	 * Does not redraw; call refresh afterwards for the new limit to show.
	 */
	public final void setVisibleLimit(int visibleLimit) {
		this.visibleLimit = visibleLimit;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new MovieViewHolder();
			convertView = View.inflate(context, R.layout.item_movie_layout,
					null);

			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.container);
			holder.poster = (ImageView) convertView
					.findViewById(R.id.movie_item_poster);

			holder.title = (TextView) convertView
					.findViewById(R.id.movie_item_title);
			holder.rating = (GradedStarView) convertView
					.findViewById(R.id.rating_layout);

			convertView.setTag(holder);
		} else {
			holder = (MovieViewHolder) convertView.getTag();
		}

		// Example: with visibleLimit 4, positions 0 to 3 are bound, and position 4 onward is set
		// to GONE without its item being read.
		if (position >= visibleLimit) {
			convertView.setVisibility(View.GONE);
		} else {
			convertView.setVisibility(View.VISIBLE);

			final VideoModel$MovieDetail movie = items.get(position);

			// A missing movie, title view or poster view returns the row visible but without
			// binding it.
			if (holder == null || movie == null || holder.title == null
					|| holder.poster == null)
				return convertView;

			// A null colour becomes -1 before ColorUtil; the resulting colour is passed to the
			// star view.
			int promotionColor = movie.color == null ? -1 : movie.color.intValue();
			promotionColor = ColorUtil.getRandomColor(context, promotionColor);

			LogUtil.info("PromotionAdapter handleData color is " + movie.color);

			// A null rating is treated as 0.
			double userRating = 0;
			if (movie.rating != null)
				userRating = movie.rating.doubleValue();

			String name = movie.title;
			String posterUrl = movie.thumbnail;
			holder.rating.setData(name, userRating, promotionColor);

			// With an empty name, the title text and background are cleared so a recycled row does
			// not keep the earlier movie's title.
			if (!TextUtils.isEmpty(name)) {
				float radius = UiUtils.getDimension2(context, R.dimen.default_corner_radius_half);
				try {
					// Each built-in skin has its own colour resource, and other skins are resolved
					// through SkinResources with the bule colour as the fallback; an exception is
					// printed and the title text is still set afterwards.
					if ("org.renterix.skin.bule".equals(skin)) {
						int color = context.getResources().getColor(
								R.color.movie_title_bg_bule);
						Drawable bgDrawable = UiUtils.createCornerDrawable(color, radius, radius);
						holder.title.setBackgroundDrawable(bgDrawable);
					} else if ("org.renterix.skin.purple".equals(skin)) {
						int color = context.getResources().getColor(
								R.color.movie_title_bg_purple);
						Drawable bgDrawable = UiUtils.createCornerDrawable(color, radius, radius);
						holder.title.setBackgroundDrawable(bgDrawable);
					} else if ("org.renterix.skin.green".equals(skin)) {
						int color = context.getResources().getColor(
								R.color.movie_title_bg_green);
						Drawable bgDrawable = UiUtils.createCornerDrawable(color, radius, radius);
						holder.title.setBackgroundDrawable(bgDrawable);
					} else if ("org.renterix.skin.red".equals(skin)) {
						int color = context.getResources().getColor(
								R.color.movie_title_bg_red);
						Drawable bgDrawable = UiUtils.createCornerDrawable(color, radius, radius);
						holder.title.setBackgroundDrawable(bgDrawable);
					} else {
						int color = SkinResources.getColor2(context, skin,
								"c_movie_item_title_backgroundcolor", R.color.movie_title_bg_bule);
						Drawable bgDrawable = UiUtils.createCornerDrawable(color, radius, radius);
						holder.title.setBackgroundDrawable(bgDrawable);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				holder.title.setText(name);
			} else {
				holder.title.setText("");
				holder.title.setBackgroundDrawable(null);
			}

			// A non-null thumbnail is converted with buildThumbUrl and loaded; null sets the
			// default cover without the loader.
			if (posterUrl != null) {
				posterUrl = ImageUrls.buildThumbUrl(posterUrl);
				ImageLoader.getInstance().displayImage(posterUrl, holder.poster, displayOptions);
			} else {
				holder.poster.setImageResource(R.drawable.default_movie_cover);
			}
		}

		return convertView;
	}

}
