/*
 * Binds a composite video item to the shared media row. The row shows the title, the thumbnail, a
 * colour that ColorUtil derives from the item's colour value, and the rating. A count is added
 * only when the item groups more than one video.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;

import renterix.me.vms.lib.util.ColorUtil;
import jsonrpc.api.call.model.VideoModel$CompositeVideo;

public final class CompositeVideoAdapter extends
        BaseMediaAdapter<VideoModel$CompositeVideo> {

    public CompositeVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public final void onItemVisible(int position) {
        VideoModel$CompositeVideo composite = items.get(position);

        // Nothing is bound if the item is null or if the holder, its title view or its cover view
        // is missing.
        if (null == holder || composite == null || null == holder.titleView
                || null == holder.coverView)
            return;

        int color = ColorUtil.getRandomColor(context,
                    composite.color);
        double rating =  composite.rating;
        
        bindItem(composite.label, composite.thumbnail, color, rating);

        // A count of 2 or more is shown as bold text, for example 5 shows "5". A count of 0 or 1
        // hides the subtitle with GONE, so it takes no space.
        boolean isTV = composite.count > 1;
        
        if (null != holder.subtitleView) {
            if (isTV) {
                holder.subtitleView.setVisibility(View.VISIBLE);
                String text = Integer.valueOf(composite.count)
                        .toString();
                holder.subtitleView.setText(text);
                holder.subtitleView.getPaint().setFakeBoldText(true);
            } else {
                holder.subtitleView.setVisibility(View.GONE);
            }
        }
    }

}
