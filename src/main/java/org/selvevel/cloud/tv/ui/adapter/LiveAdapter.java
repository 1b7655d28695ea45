package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;

import org.selvevel.cloud.tv.R;

import jsonrpc.api.call.model.SelveVelMode;
import jsonrpc.api.connection.ImageUrls;
import renterix.me.vms.lib.util.LogUtil;

public final class LiveAdapter extends BaseListAdapter<SelveVelMode.Lives> {

    public LiveAdapter(Context context) {
        super(context);
    }
    /**
     * Built once per adapter and passed with each row's URL and icon view in getView.
     */
    protected d_2 imageOptions = new e_2()
	.a(true)
	.b(true)
	.b()
	.a(R.drawable.bg_app_movie)
	.b(R.drawable.bg_app_movie)
	.c(R.drawable.bg_app_movie)
	.a()
	.a(new com.b.a.b.c.b(5))
	.a(com.b.a.b.a.e.IN_SAMPLE_INT)
	.a(Bitmap.Config.RGB_565)
	.c();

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
        // Name and image are set only when present. With null, a recycled row keeps what it showed
        // before.
        SelveVelMode.Lives live = items.get(position);
        String url = live.imageUrl;
        String name = live.name;
        LogUtil.info("LiveAdapter name" + name);
        if (name != null) {
            LogUtil.info("LiveAdapter name" + name);
            holder.nameText.setText(name);
        }
        if (url != null) {
            LogUtil.info("LiveAdapter url" + url);
            // The stored imageUrl goes through ImageUrls.buildImageUrl before loading.
            url = ImageUrls.buildImageUrl(url);
            f_2.a().a(url,holder.iconImage,imageOptions);
        }
        return convertView;
    }

}
