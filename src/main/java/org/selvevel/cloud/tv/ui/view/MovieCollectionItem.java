/*
 * A focusable tile for one movie. The poster is loaded by Universal Image Loader from a thumbnail
 * URL. A title and focus icon appear only while the tile is focused, and a badge image read from
 * assets shows the video type. The parent list calls updateFocusVisibility on focus changes and
 * animates the container returned by getInfoContainer.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jsonrpc.api.connection.ImageUrls;
import org.selvevel.cloud.tv.R;
import renterix.me.vms.lib.util.LogUtil;

public class MovieCollectionItem extends RelativeLayout {
    private ImageView posterImage;
    private ImageView focusIcon;
    private TextView titleText;
    private ImageView typeBadge;
    private RelativeLayout infoContainer;
    /**
     * Only the one-argument constructor builds these options. Tiles created through the attribute
     * constructors pass null to displayImage.
     */
    private DisplayImageOptions displayOptions;
    /**
     * Indexed by parseVideoTypeIndex: 0 is 1080p, 1 is 720p, 2 is bluray, 3 is dvd and 4 is any
     * other "<digits>p".
     */
    private static final String[] TYPE_BADGE_FILES = { "pic_1080p_normal.png", "pic_720p_normal.png",
            "pic_bd_normal.png", "pic_dvd_normal.png", "pic_sd_normal.png" };

    public MovieCollectionItem(Context context) {
        super(context);
        // The default background covers loading, empty and failed URIs. The image is cached in
        // memory and on disk. RGB_565 uses two bytes per pixel. Resetting before loading keeps a
        // reused tile from showing its previous poster.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.media_default_bg).showImageForEmptyUri(R.drawable.media_default_bg)
                .showImageOnFail(R.drawable.media_default_bg).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).considerExifParams(true).resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // The tile takes focus ahead of its children, so focus changes are reported for the tile
        // itself.
        setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        setClickable(true);
        setFocusable(true);
        inflate(context, R.layout.home_movie_collection_grid_item_layout, this);
        posterImage = (ImageView) findViewById(R.id.home_movie_collection_image_view);
        focusIcon = (ImageView) findViewById(R.id.home_movie_collection_image_view_highlight);
        focusIcon.setVisibility(View.INVISIBLE);
        titleText = (TextView) findViewById(R.id.home_movie_collection_name_text_view);
        typeBadge = (ImageView) findViewById(R.id.home_movie_collection_video_type);
        typeBadge.setVisibility(View.GONE);
        infoContainer = (RelativeLayout) findViewById(R.id.home_movie_collection_image_layout);

    }

    public MovieCollectionItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieCollectionItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        setClickable(true);
        setFocusable(true);
        inflate(context, R.layout.home_movie_collection_grid_item_layout, this);
        posterImage = (ImageView) findViewById(R.id.home_movie_collection_image_view);
        focusIcon = (ImageView) findViewById(R.id.home_movie_collection_image_view_highlight);
        focusIcon.setVisibility(View.INVISIBLE);
        titleText = (TextView) findViewById(R.id.home_movie_collection_name_text_view);
        typeBadge = (ImageView) findViewById(R.id.home_movie_collection_video_type);
        typeBadge.setVisibility(View.GONE);
        infoContainer = (RelativeLayout) findViewById(R.id.home_movie_collection_image_layout);

    }

    public void setMovieName(String name) {
        titleText.setText(name);
    }

    /**
     * A null or empty value is skipped, which leaves the current poster in place.
     */
    public void setImage(String urlText) {
        if (!TextUtils.isEmpty(urlText)) {
            String url = ImageUrls.buildThumbUrl(urlText);
            ImageLoader.getInstance().displayImage(url, posterImage, displayOptions);
        }

    }

    /**
     * Reads the current focus state, so it must be called after focus has changed to show the
     * right state.
     */
    public final void updateFocusVisibility() {
        if (isFocused()) {
            titleText.setVisibility(View.VISIBLE);
            focusIcon.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.INVISIBLE);
            focusIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The badge file is opened and decoded again on every call. If opening fails, the exception is
     * printed and the badge keeps whatever image and visibility it had before.
     */
    public void setVideoType(String videoType) {
        int typeBadIndex = parseVideoTypeIndex(videoType);
        if (typeBadIndex != -1) {
            AssetManager am = getContext().getAssets();
            java.io.InputStream bmIs;
            try {
                bmIs = am.open(TYPE_BADGE_FILES[typeBadIndex]);
                Bitmap type_badge_bm = BitmapFactory.decodeStream(bmIs);
                bmIs.close();
                typeBadge.setImageBitmap(type_badge_bm);
                typeBadge.setVisibility(VISIBLE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            typeBadge.setVisibility(GONE);
        }
    }

    /**
     * Matching is case-insensitive. "1080P" gives 0 and "BluRay" gives 2. "480p" fails the named
     * checks but matches ^\d+p$, so it gives 4. "1080i" and null give -1.
     */
    private static int parseVideoTypeIndex(String videoType) {
        int index = -1;
        LogUtil.info("video type " + videoType);
        if (videoType == null) {
            return index;
        }
        String videoTypeStr = videoType.toLowerCase();
        if ("1080p".equals(videoTypeStr)) {
            index = 0;
        } else if ("720p".equals(videoTypeStr)) {
            index = 1;
        } else if ("bluray".equals(videoTypeStr)) {
            index = 2;
        } else if ("dvd".equals(videoTypeStr)) {
            index = 3;
        } else {
            try {
                Pattern p = Pattern.compile("^\\d+p$");
                Matcher m = p.matcher(videoTypeStr);
                if (m.matches()) {
                    index = 4;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return index;
    }

    /**
     * Package-private so the collection list can run zoom animations on the info area.
     */
    final RelativeLayout getInfoContainer() {
        return infoContainer;
    }

}
