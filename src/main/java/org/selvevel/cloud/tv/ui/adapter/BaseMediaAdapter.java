/*
 * Base for media grids that bind a title, rating and cover image per row, with title backgrounds
 * tinted by the current skin. getView inflates or reuses a row and points the shared holder field
 * at it. It then hides rows at or past visibleCount and calls the subclass's onItemVisible for the
 * rest. bindItem writes into whichever row getView last assigned to holder, so it reaches the
 * right row only when called from within onItemVisible.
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

import jsonrpc.api.connection.ImageUrls;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.settings.SkinResources;
import org.selvevel.cloud.tv.ui.view.GradedStarView;
import renterix.me.vms.lib.util.UiUtils;

public abstract class BaseMediaAdapter<T> extends BaseListAdapter<T> {
	/**
	 * Reassigned on every getView call, so it refers only to the row being built at that moment.
	 */
	protected MediaItemHolder holder = null;

	/**
	 * The constructor replaces this with the stored preference, using the same value as the
	 * fallback.
	 */
	private String skinName = "org.renterix.skin.bule";

	/**
	 * Stays 0 until setVisibleCount is called, and while it is 0 every row is hidden.
	 */
	protected int visibleCount;
	protected DisplayImageOptions displayOptions;

	public BaseMediaAdapter(Context context) {
		super(context);

		skinName = PreferenceStore.getString("current.skin",
				"org.renterix.skin.bule");

		// Loading, empty and failed images all show the same default background.
		// resetViewBeforeLoading clears a recycled row's old cover before the new one arrives.
		// RGB_565 uses two bytes per pixel against four for ARGB_8888.
		displayOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
		.showImageOnLoading(R.drawable.itemwall_default_background)
		.showImageForEmptyUri(R.drawable.itemwall_default_background)
		.showImageOnFail(R.drawable.itemwall_default_background)
		.resetViewBeforeLoading(true)
		.displayer(new RoundedBitmapDisplayer(5))
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}

	public final void setSkin(String skin) {
		this.skinName = skin;
		notifyDataSetChanged();
	}

	/**
	 * Does not refresh the list; the new count takes effect from the next getView.
	 */
	public final void setVisibleCount(int count) {
		this.visibleCount = count;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.media_list_item, null);
			this.holder = new MediaItemHolder();
			this.holder.container = ((RelativeLayout) convertView
					.findViewById(R.id.icon_container));
			this.holder.coverView = ((ImageView) convertView
					.findViewById(R.id.media_item_cover));
			this.holder.titleView = ((TextView) convertView
					.findViewById(R.id.media_item_title));
			this.holder.ratingView = ((GradedStarView) convertView
					.findViewById(R.id.media_item_rating));
			this.holder.subtitleView = ((TextView) convertView
					.findViewById(R.id.media_item_subtitle));

			convertView.setTag(this.holder);
		} else {
			this.holder = ((MediaItemHolder) convertView.getTag());
		}

		// Items past the visible count are hidden
		if (position >= this.visibleCount) {
			// For example, with visibleCount 8, positions 0 to 7 are shown and bound. Position 8
			// and beyond collapse to GONE without onItemVisible being called.
			convertView.setVisibility(View.GONE);
		} else {
			convertView.setVisibility(View.VISIBLE);
			onItemVisible(position);
		}

		return convertView;
	}

	public abstract void onItemVisible(int position);

	/**
	 * Sets the rating even when the title is empty. An empty or null title clears both the text
	 * and the background, so a recycled row keeps nothing of its previous item.
	 */
	protected final void bindItem(String title, String imageUrl,
			int watchedCount, double rating) {
		this.holder.ratingView.setData(title, rating, watchedCount);

		if (!TextUtils.isEmpty(title)) {
			float cornerRadius = UiUtils.getDimension2(this.context,
					R.dimen.item_name_horizontal_padding);

			try {
				// Four skin names map to bundled colour resources. Any other name looks the colour
				// up by name in that skin through SkinResources, passing the blue resource as the
				// last argument.
				if ("org.renterix.skin.bule".equals(this.skinName)) {
					int bgColor = this.context.getResources().getColor(
							R.color.c_movie_item_title_backgroundcolor_blue);
					Drawable drawable = UiUtils.createCornerDrawable(bgColor, cornerRadius,
							cornerRadius);
					this.holder.titleView.setBackgroundDrawable(drawable);
				} else if ("org.renterix.skin.purple".equals(this.skinName)) {
					int bgColor = this.context.getResources().getColor(
							R.color.c_movie_item_title_backgroundcolor_purple);
					Drawable drawable = UiUtils.createCornerDrawable(bgColor, cornerRadius,
							cornerRadius);
					this.holder.titleView.setBackgroundDrawable(drawable);
				} else if ("org.renterix.skin.green".equals(this.skinName)) {
					int bgColor = this.context.getResources().getColor(
							R.color.c_movie_item_title_backgroundcolor_green);
					Drawable drawable = UiUtils.createCornerDrawable(bgColor, cornerRadius,
							cornerRadius);
					this.holder.titleView.setBackgroundDrawable(drawable);
				} else if ("org.renterix.skin.red".equals(this.skinName)) {
					int bgColor = this.context.getResources().getColor(
							R.color.c_movie_item_title_backgroundcolor_red);
					Drawable drawable = UiUtils.createCornerDrawable(bgColor, cornerRadius,
							cornerRadius);
					this.holder.titleView.setBackgroundDrawable(drawable);
				} else {
					int bgColor = SkinResources.getColor2(this.context,
							this.skinName,
							"c_movie_item_title_backgroundcolor",
							R.color.c_movie_item_title_backgroundcolor_blue);
					Drawable drawable = UiUtils.createCornerDrawable(bgColor, cornerRadius,
							cornerRadius);
					this.holder.titleView.setBackgroundDrawable(drawable);
				}
			} catch (Exception e) {
				// A failure while building the background is only logged, and the title text below
				// is still set.
				e.printStackTrace();
			}

			this.holder.titleView.setText(title);
		} else {
			this.holder.titleView.setText("");
			this.holder.titleView.setBackgroundDrawable(null);
		}

		// A null URL shows the default background directly. Any other value is turned into a
		// thumbnail address and loaded asynchronously with the shared display options.
		if (imageUrl != null) {
			String imageLoc = ImageUrls.buildThumbUrl(imageUrl);
			ImageLoader.getInstance().displayImage(imageLoc, this.holder.coverView, this.displayOptions);
		} else {
			this.holder.coverView
					.setImageResource(R.drawable.itemwall_default_background);
		}
	}
}
