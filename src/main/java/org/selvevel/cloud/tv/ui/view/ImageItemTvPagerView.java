/*
 * Horizontal pager of ImageItemtTvView tiles built on HorizontalScrollTabPagerViewBase. A focus
 * change first toggles the tile's selected state and badges, then the base class handles it.
 * Clicks go to the base class's notifyTabSelected. A list of episode data and image-loading
 * options are kept alongside.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;
import jsonrpc.api.call.model.SelveVelMode$EpisondesData;
import org.selvevel.cloud.tv.R;


public class ImageItemTvPagerView extends HorizontalScrollTabPagerViewBase
        implements View.OnClickListener {

    private List<SelveVelMode$EpisondesData> episodesData;
    private DisplayImageOptions displayOptions;
    public ImageItemTvPagerView(Context context) {
        super(context);
    }

    public ImageItemTvPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These are Universal Image Loader options: a placeholder while loading, memory and disk
        // caching, integer subsampling, EXIF orientation, a view reset before loading and RGB_565
        // bitmaps at two bytes per pixel. Only this constructor builds them; the other two leave
        // the field null.
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_screenshot).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).considerExifParams(true)
                .resetViewBeforeLoading(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public ImageItemTvPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(List<SelveVelMode$EpisondesData> data){
        // Keeps the caller's list reference as given.
        this.episodesData=data;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Any view routed here must be an ImageItemtTvView, or the cast below throws
        // ClassCastException.
        v.setSelected(hasFocus);
        ((ImageItemtTvView) v).setHighlighted(hasFocus);
        super.onFocusChange(v, hasFocus);
    }

    @Override
    public void onClick(View view) {
        this.notifyTabSelected(view);
    }
}
