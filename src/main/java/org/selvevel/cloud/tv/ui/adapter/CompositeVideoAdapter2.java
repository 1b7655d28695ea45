package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import jsonrpc.api.call.model.VideoModel$CompositeVideo;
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
    	// looper is true when item.g is above 1, and the same value is passed as age. For example,
    	// g = 3 gives looper true and age 3.
    	boolean looper = item.age > 1;
    	final int age = item.age;
    	int promotionColor = item.backColor;
    	int videoId = item.videoId;
        // item.k goes through getRandomColor before binding.
        promotionColor = ColorUtil.getRandomColor(context, promotionColor);

    	convertView = bindVideoView(convertView, showName, posterUrl, looper, age, videoId, promotionColor);
        return convertView;
    }

}
