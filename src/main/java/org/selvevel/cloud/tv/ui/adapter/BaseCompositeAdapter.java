/*
 * Base for list adapters that draw media rows: a cover image, a title, a star rating and a
 * skin-colored rounded background behind the title. bindView takes values already pulled out of an
 * item, so a subclass maps its item type T to a title, cover url and rating. bindView inflates or
 * reuses the row, keeps its MediaItemHolder in the shared holder field and fills it. The skin and
 * the image options are fixed at construction, from the stored current.skin preference and the
 * layout type.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import jsonrpc.api.connection.ImageUrls;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.settings.SkinResources;
import org.selvevel.cloud.tv.ui.view.GradedStarView;

import renterix.me.vms.lib.util.UiUtils;

public abstract class BaseCompositeAdapter<T> extends BaseListAdapter<T> {
	/**
	 * Points at the holder of the row bound most recently, because bindView overwrites it on every
	 * call.
	 */
	protected MediaItemHolder holder = null;
	protected CompositeState state = null;

	/**
	 * 0 picks the small default cover and any other value the full-size one, both for image
	 * placeholders and for the null-url case.
	 */
	protected int layoutType;
	protected DisplayImageOptions displayOptions;

	/**
	 * Replaced in the constructor by the stored preference. It is private and only set there, so a
	 * skin change made after construction is not seen by this adapter.
	 */
	private String skinName = "org.renterix.skin.bule";
	/**
	 * The same value is used for both radii of every title background drawable.
	 */
	private float cornerRadius = UiUtils.getDimension2(context,
			R.dimen.skin_corner_radius);

	public BaseCompositeAdapter(Context context, int type) {
		super(context);
		layoutType = type;
		skinName = PreferenceStore.getString("current.skin",
				"org.renterix.skin.bule");
		// The loading, empty-uri and failure placeholders all follow layoutType, e.g. type 0 shows
		// default_cover_small in all three cases. resetViewBeforeLoading clears a recycled cover
		// before a new load, and RGB_565 stores each pixel in 2 bytes instead of 4.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.showImageOnLoading(
						type == 0 ? R.drawable.default_cover_small
								: R.drawable.default_cover)
				.showImageForEmptyUri(
						type == 0 ? R.drawable.default_cover_small
								: R.drawable.default_cover)
				.showImageOnFail(
						type != 0 ? R.drawable.default_cover
								: R.drawable.default_cover_small)
				.displayer(new RoundedBitmapDisplayer(5)).resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Returns the row view, inflating listview_item_media only when convertView is null and
	 * otherwise reusing the holder stored in its tag.
	 */
	public View bindView(View convertView, String titleText, String coverUrl,
			boolean numBadge, int num, double rating, int ratingCount) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_item_media, null);

			holder = new MediaItemHolder(this);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.layout_background);
			holder.coverView = (ImageView) convertView.findViewById(R.id.img);
			holder.titleView = (TextView) convertView.findViewById(R.id.txt_name);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.txt_detail);
			holder.ratingView = (GradedStarView) convertView.findViewById(R.id.rating);

			convertView.setTag(holder);
		} else {
			holder = (MediaItemHolder) convertView.getTag();
		}

		// Content is filled only when the title and cover views were found in the layout.
		if ( holder.titleView != null && holder.coverView != null ) {

			holder.ratingView.setData(titleText, rating, ratingCount);

			// An empty title clears whatever text the recycled view already had.
			if (!TextUtils.isEmpty(titleText)) {
				holder.titleView.setText(titleText);
			} else {
				holder.titleView.setText("");
			}
			// Only null falls back to the default cover; an empty string is still passed through
			// buildThumbUrl to the image loader.
			if (null != coverUrl) {
				coverUrl = ImageUrls.buildThumbUrl(coverUrl);
				ImageLoader.getInstance().displayImage(coverUrl, holder.coverView, displayOptions);
			} else {

				holder.coverView
						.setImageResource(layoutType == 0 ? R.drawable.default_cover_small
								: R.drawable.default_cover);
			}

			if (numBadge) {
				Integer.valueOf(num).toString();
			}
		}

		// The four built-in skin names map to fixed color resources. Any other name is looked up
		// as c_movie_item_title_backgroundcolor in that skin's resources, with the blue color
		// resource passed along. Any exception here is printed and the row is still returned.
		try {

			if ("org.renterix.skin.bule".equals(skinName)) {
				int color = context.getResources().getColor(
						R.color.movie_item_title_backgroundcolor_bule);
				Drawable background = UiUtils.createCornerDrawable(
						color, cornerRadius, cornerRadius);
				holder.titleView.setBackgroundDrawable(background);
			} else if ("org.renterix.skin.purple".equals(skinName)) {
				int color = context.getResources().getColor(
						R.color.movie_item_title_backgroundcolor_purple);
				Drawable background = UiUtils.createCornerDrawable(
						color, cornerRadius, cornerRadius);
				holder.titleView.setBackgroundDrawable(background);

			} else if ("org.renterix.skin.green".equals(skinName)) {
				int color = context.getResources().getColor(
						R.color.movie_item_title_backgroundcolor_green);
				Drawable background = UiUtils.createCornerDrawable(
						color, cornerRadius, cornerRadius);
				holder.titleView.setBackgroundDrawable(background);
			} else if ("org.renterix.skin.red".equals(skinName)) {
				int color = context.getResources().getColor(
						R.color.movie_item_title_backgroundcolor_red);
				Drawable background = UiUtils.createCornerDrawable(
						color, cornerRadius, cornerRadius);
				holder.titleView.setBackgroundDrawable(background);
			} else {
				int color = SkinResources.getColor2(context, skinName,
						"c_movie_item_title_backgroundcolor",
						R.color.movie_item_title_backgroundcolor_bule);
				Drawable background = UiUtils.createCornerDrawable(
						color, cornerRadius, cornerRadius);
				holder.titleView.setBackgroundDrawable(background);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}
}
