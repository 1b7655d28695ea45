/*
 * Binds actor entries to grid cells. Each cell shows the actor's label on a rounded background
 * coloured by the current skin, plus a thumbnail loaded asynchronously by the image loader, or a
 * no-photo drawable when there is none. The skin comes from the stored preference at construction
 * and can be replaced with setSkin, which redraws the list. Rows at or beyond visibleCount are
 * bound but hidden, so callers need to set visibleCount before the list is drawn.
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

import jsonrpc.api.call.model.VideoModel$ActorDetail;
import jsonrpc.api.connection.ImageUrls;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.settings.SkinResources;
import renterix.me.vms.lib.util.UiUtils;

/**
 * 演员列表适配器
 * 
 */
public final class ActorListAdapter extends BaseListAdapter<VideoModel$ActorDetail> {
	/**
	 * Number of leading rows that are shown; getView hides any position >= visibleCount, so at the
	 * default 0 every row is invisible until setVisibleCount is called.
	 */
	private int visibleCount=0;
	/**
	 * Skin package name; getView compares it with the four built-in names, and any other value is
	 * resolved through SkinResources.
	 */
	private String skin;
	private DisplayImageOptions displayOptions;

	public ActorListAdapter(Context context) {
		super(context);
		skin = PreferenceStore.getString("current.skin",
				"org.renterix.skin.bule");

		// Shared by every poster load: memory and disk caching, downsampled RGB_565 decoding (2
		// bytes per pixel) and corners rounded by 5 pixels; resetViewBeforeLoading clears a
		// recycled image view so it does not show the previous actor while the new image loads.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.displayer(new RoundedBitmapDisplayer(5))
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public final void setSkin(String skinPkg) {
		skin = skinPkg;
		notifyDataSetChanged();
	}

	/**
	 * Does not call notifyDataSetChanged, so a new count only shows on the next redraw.
	 */
	public final void setVisibleCount(int count) {
		visibleCount = count;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final VideoModel$ActorDetail video = items.get(position);
		ActorViewHolder holder = null;

		// A holder is created once per inflated cell and stored in its tag, so recycled views
		// reuse the looked-up children instead of searching the layout again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_actor_layout, null);

			holder = new ActorViewHolder(this);

			holder.poster = (ImageView) convertView
					.findViewById(R.id.item_poster);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.ActorName);
			holder.badge = (ImageView) convertView
					.findViewById(R.id.item_badge);
			holder.container = (RelativeLayout) convertView.findViewById(
					R.id.container);
			convertView.setTag(holder);
		} else {
			holder = (ActorViewHolder) convertView.getTag();
		}

		holder.nameView.setText(video.label);

		// The corner radius is read once per row and used by whichever skin branch runs below.
		float radius = UiUtils.getDimension2(context, R.dimen.default_corner_radius_half);
		// Each built-in skin maps to its own colour resource, and unknown skins ask SkinResources
		// for a named colour, falling back to the bule colour; an exception here is only printed,
		// leaving the name view's earlier background in place.
		try {
			if ("org.renterix.skin.bule".equals(skin)) {
				int color = context.getResources().getColor(
						R.color.movie_title_bg_bule);
				Drawable bgDrawable = UiUtils.createCornerDrawable(color, radius, radius);
				holder.nameView.setBackgroundDrawable(bgDrawable);
			} else if ("org.renterix.skin.purple".equals(skin)) {
				int color = context.getResources().getColor(
						R.color.movie_title_bg_purple);
				Drawable bgDrawable = UiUtils.createCornerDrawable(color, radius, radius);
				holder.nameView.setBackgroundDrawable(bgDrawable);
			} else if ("org.renterix.skin.green".equals(skin)) {
				int color = context.getResources().getColor(
						R.color.movie_title_bg_green);
				Drawable bgDrawable = UiUtils.createCornerDrawable(color, radius, radius);
				holder.nameView.setBackgroundDrawable(bgDrawable);
			} else if ("org.renterix.skin.red".equals(skin)) {
				int color = context.getResources().getColor(
						R.color.movie_title_bg_red);
				Drawable bgDrawable = UiUtils.createCornerDrawable(color, radius, radius);
				holder.nameView.setBackgroundDrawable(bgDrawable);
			} else {
				int color = SkinResources.getColor2(context, skin,
						"c_movie_item_title_backgroundcolor", R.color.movie_title_bg_bule);
				Drawable bgDrawable = UiUtils.createCornerDrawable(color, radius, radius);
				holder.nameView.setBackgroundDrawable(bgDrawable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		String posterUrl = video.thumbnail;
		final ImageView imageView = holder.poster;
		// Null and empty thumbnails both get the no-photo drawable without going through the image
		// loader.
		if (posterUrl == null || TextUtils.isEmpty(posterUrl)) {
			imageView.setImageResource(R.drawable.no_photo);
		} else {
			// The stored thumbnail path is converted by ImageUrls.buildThumbUrl before it is
			// handed to the loader.
			posterUrl = ImageUrls.buildThumbUrl(posterUrl);
			ImageLoader.getInstance().displayImage(posterUrl, imageView, displayOptions);
		}
		
		// Example: with visibleCount 6, positions 0 to 5 are VISIBLE and 6 onward INVISIBLE;
		// INVISIBLE rather than GONE keeps the hidden cells' space in the layout.
		if(position>visibleCount-1) {
			convertView.setVisibility(View.INVISIBLE);
		} else {
			convertView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

}
