/*
 * Adapter showing each live entry's name and image. Images are loaded asynchronously through
 * Universal Image Loader, with one option set that all rows share.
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

import org.selvevel.cloud.tv.R;

import jsonrpc.api.connection.ImageUrls;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.SelveVelMode$Lives;

public final class LiveAdapter extends BaseListAdapter<SelveVelMode$Lives> {

    public LiveAdapter(Context context) {
        super(context);
    }
    /**
     * Caches in memory and on disk. Shows bg_app_movie while loading, on failure and for an empty
     * URI. Resets the view before each load, so a recycled row does not briefly show its old
     * image. Rounds the corners by 5 pixels and decodes as RGB_565, scaled down by an integer
     * factor to fit the view.
     */
    protected DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.considerExifParams(true)
	.showImageOnLoading(R.drawable.bg_app_movie)
	.showImageForEmptyUri(R.drawable.bg_app_movie)
	.showImageOnFail(R.drawable.bg_app_movie)
	.resetViewBeforeLoading(true)
	.displayer(new RoundedBitmapDisplayer(5))
	.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.build();

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LiveViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(
                    R.layout.list_channel_item, parent, false);

            holder = new LiveViewHolder(this);


            holder.iconImage = (ImageView) convertView
                    .findViewById(R.id.bg);
            holder.nameText = (TextView) convertView.findViewById(R.id.title);
            holder.rootLayout = (RelativeLayout) convertView
                    .findViewById(R.id.fl_category);

            convertView.setTag(holder);
        } else {
            holder = (LiveViewHolder) convertView.getTag();
        }
        // Name and image are cleared when missing, so a recycled row does not keep what it showed
        // before.
        SelveVelMode$Lives live = items.get(position);
        String url = live.imageUrl;
        String name = live.name;
        // A null name is logged here as the text "null".
        LogUtil.info("LiveAdapter name" + name);
        if (name != null) {
            LogUtil.info("LiveAdapter name" + name);
            holder.nameText.setText(name);
        } else {
            holder.nameText.setText("");
        }
        if (url != null) {
            LogUtil.info("LiveAdapter url" + url);
            // A non-null value goes through ImageUrls.buildImageUrl before it is loaded.
            url = ImageUrls.buildImageUrl(url);
            ImageLoader.getInstance().displayImage(url,holder.iconImage,imageOptions);
        } else {
            // With a null URI the loader shows the empty-URI placeholder, bg_app_movie, so the row
            // never keeps an earlier image.
            ImageLoader.getInstance().displayImage(url,holder.iconImage,imageOptions);
        }
        return convertView;
    }

}
