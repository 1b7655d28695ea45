/*
 * Lists skins as tiles with a preview, a name, a check mark and two round progress bars, showing
 * only the first visibleCount rows. The first four positions take their preview from bundled
 * assets and later ones from the skin's first image url. The check mark follows setCurrentSkin,
 * and each bound tile's progress bars, layout and check view are tagged from the skin's url so
 * they can be found by tag.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import jsonrpc.api.call.model.SelveVelMode$Skin;
import jsonrpc.api.connection.ImageUrls;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.view.RoundProgressBar;

public final class SkinAdapter extends BaseListAdapter<SelveVelMode$Skin> {

	protected DisplayImageOptions displayOptions;//图片加载资源准备

	/**
	 * Package of the skin to mark as checked. It is compared with each item's package, not its name.
	 */
	private String skinName;

	/** 缺省显示item个数 */
	private int visibleCount;

	public SkinAdapter(Context context) {
		super(context);

		// No placeholder images are configured, unlike the other adapters' options.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.displayer(new RoundedBitmapDisplayer(5))
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

	}

	/**
	 * Does not redraw; the check marks change on the next getView pass.
	 */
	public void setCurrentSkin(String skinName) {
		this.skinName=skinName;
	}

	/**
	 * Does not redraw either. The field starts at 0, so every row is hidden until this is called.
	 */
	public void setDataSize(int num) {
		visibleCount = num;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SkinViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_item_skin, null);
			holder = new SkinViewHolder();
			holder.container = (RelativeLayout) convertView.findViewById(R.id.layout_background);
			holder.innerContainer = (RelativeLayout) convertView.findViewById(R.id.layout_inner_container);
			holder.icon = (ImageView) convertView.findViewById(R.id.img);
			holder.checkView = (ImageView) convertView.findViewById(R.id.view_check);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
			holder.progress = (RoundProgressBar) convertView.findViewById(R.id.roundProgressBar);
			holder.bigProgress = (RoundProgressBar) convertView.findViewById(R.id.roundProgressBar_big);
			holder.layout = (FrameLayout) convertView.findViewById(R.id.layout_progressbar);
			convertView.setTag(holder);
		} else {
			holder = (SkinViewHolder) convertView.getTag();
		}

		// Rows past the limit are hidden, not removed: with visibleCount 3 and 5 items, rows 3 and
		// 4 are GONE but still counted and keep their old content.
		if ( position >= visibleCount ) {
			convertView.setVisibility(View.GONE);
			return convertView;
		}

		convertView.setVisibility(View.VISIBLE);

		final String name = items.get(position).name;
		String id = items.get(position).url;
		holder.nameView.setText(name);

		// Positions 0 to 3 always use bundled asset previews, whatever the item at that position
		// holds.
		if (position == 0) {
			final String imageUri = ImageDownloader.Scheme.ASSETS.wrap("skin_normal_bule.png");
			ImageLoader.getInstance().displayImage(imageUri, holder.icon, displayOptions);
		} else if (position == 1) {
			String imageUri = ImageDownloader.Scheme.ASSETS.wrap("skin_normal_purple.png");
			ImageLoader.getInstance().displayImage(imageUri, holder.icon, displayOptions);
		} else if (position == 2) {
			String imageUri = ImageDownloader.Scheme.ASSETS.wrap("skin_normal_green.png");
			ImageLoader.getInstance().displayImage(imageUri, holder.icon, displayOptions);
		} else if (position == 3) {
			final String imageUri = ImageDownloader.Scheme.ASSETS.wrap("skin_normal_red.png");
			ImageLoader.getInstance().displayImage(imageUri, holder.icon, displayOptions);
		} else if (items.get(position).images != null && items.get(position).images.size() > 0) {
			final String imageUri = ImageUrls.buildImageUrl(items.get(position).images.get(0));
			ImageLoader.getInstance().displayImage(imageUri, holder.icon, displayOptions);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.icon);
			holder.icon.setImageDrawable(null);
		}

		// An item without a package, or a null skinName, shows no check mark.
		if (items.get(position).packageName != null && skinName != null && skinName.equals(items.get(position).packageName)) {
			holder.checkView.setVisibility(View.VISIBLE);
		} else {
			holder.checkView.setVisibility(View.GONE);
		}

		// Both bars are reset on every bind. The big bar is set to full, 100 of 100.
		holder.progress.setStyle(0);
		holder.progress.setMax(100);
		holder.bigProgress.setStyle(1);
		holder.bigProgress.setMax(100);
		holder.bigProgress.setProgress(100);

		// Tags come from the item's download url, which SkinController looks them up by. For url
		// "abc" they are "abc", "abc big ", "abclayout" and "abccheckskin", spaces included.
		holder.progress.setTag(id); // 进度条
		holder.bigProgress.setTag(id + " big "); // 进度条
		holder.layout.setTag(id + "layout");
		holder.checkView.setTag(id + "checkskin");

		return convertView;
	}

}
