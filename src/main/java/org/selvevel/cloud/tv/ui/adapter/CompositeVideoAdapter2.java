/*
 * Fills poster cells for composite video entries. getView reads the name, poster, age count and
 * background colour from the item, passes the colour through ColorUtil, and hands everything to
 * bindVideoView, which inflates or reuses the cell. Items whose age is above 1 show that number in
 * a badge. Posters load with the displayOptions inherited from the base adapter.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import jsonrpc.api.call.model.VideoModel$CompositeVideo;
import jsonrpc.api.connection.ImageUrls;
import org.selvevel.cloud.tv.R;
import renterix.me.vms.lib.util.ColorUtil;

/**
 * 合集影片列表适配器
 * 
 */
public final class CompositeVideoAdapter2 extends BaseCompositeAdapter<VideoModel$CompositeVideo> {

    public CompositeVideoAdapter2(Context context) {
        super(context, -1);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	final VideoModel$CompositeVideo item = items.get(position);
    	
    	String showName = item.name;
    	String posterUrl = item.poster;
    	// Example: age 3 makes looper true and the badge reads "3"; age 1 or 0 hides the badge.
    	boolean looper = item.age > 1;
    	final int age = item.age;
    	int promotionColor = item.backColor;
    	int videoId = item.videoId;
        // The item's backColor goes through ColorUtil.getRandomColor, and the returned value
        // becomes the background behind the name.
        promotionColor = ColorUtil.getRandomColor(context, promotionColor);

    	convertView = bindVideoView(convertView, showName, posterUrl, looper, age, videoId, promotionColor);
        return convertView;
    }

    /**
     * Fills one cell: the name, the poster (the default cover without one), the count badge for a
     * series or playlist (looper) and the promotion colour behind the name.
     */
    private View bindVideoView(View convertView, String showName, String posterUrl, boolean looper, int age, int videoId, int promotionColor) {
        CompositeVideoViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_item_media, null);
            vh = new CompositeVideoViewHolder();
            vh.posterLayout = convertView.findViewById(R.id.layout_background);
            vh.coverView = (ImageView) convertView.findViewById(R.id.img);
            // normalCover holds the name TextView as a plain View and is cast back when its text
            // is set; focusCover holds the rating view.
            vh.normalCover = convertView.findViewById(R.id.txt_name);
            vh.focusCover = convertView.findViewById(R.id.rating);
            vh.countView = (TextView) convertView.findViewById(R.id.txt_detail);
            convertView.setTag(vh);
        } else {
            vh = (CompositeVideoViewHolder) convertView.getTag();
        }
        ((TextView) vh.normalCover).setText(showName);
        vh.normalCover.setBackgroundColor(promotionColor);
        if (posterUrl != null) {
            ImageLoader.getInstance().displayImage(ImageUrls.buildThumbUrl(posterUrl), vh.coverView, displayOptions);
        } else {
            vh.coverView.setImageResource(R.drawable.default_cover);
        }
        // Visibility is set in both branches so a recycled cell never keeps the badge of an
        // earlier series.
        if (looper) {
            vh.countView.setVisibility(View.VISIBLE);
            vh.countView.setText(String.valueOf(age));
        } else {
            vh.countView.setVisibility(View.GONE);
        }
        return convertView;
    }

}
