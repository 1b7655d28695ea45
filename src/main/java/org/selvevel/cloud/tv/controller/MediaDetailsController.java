/*
 * Base for detail screens that fill one fixed layout with a title's metadata. bindViews must run
 * first: it looks up every widget, wires click, focus and scroll listeners, and gives the first
 * button initial focus; the setters then fill the views. Format names from a JSON string become
 * asset icons that wrap into new rows when too wide, the cast list becomes rows of two names, and
 * a numeric rating drives digit images plus a rating bar at half its value.
 * DescriptionVisibilityTask, PosterLoadCallback and ScrollFocusListener keep a reference to this
 * controller and read its views directly.
 */
package org.selvevel.cloud.tv.controller;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import jsonrpc.api.connection.ImageUrls;

import org.json.JSONObject;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.view.ScrollStateListener;
import org.selvevel.cloud.tv.ui.view.ScrollViewX;

import renterix.me.vms.lib.util.BitmapUtil;
import renterix.me.vms.lib.util.LogUtil;

public abstract class MediaDetailsController extends AbstractController
        implements View.OnClickListener, View.OnFocusChangeListener, ScrollStateListener {
    /**
     * Starts null; loadPoster and recycleImages both do nothing while it is unset.
     */
    protected ImageView posterImage = null;
    protected LinearLayout headerLayout;
    protected LinearLayout castLayout;
    /**
     * Holds rows of format icons; addFormatIcon chooses a row from its child count.
     */
    private LinearLayout formatLayout;
    /**
     * Hidden by setDescription for empty text, and toggled by DescriptionVisibilityTask.
     */
    protected LinearLayout descriptionLayout;
    protected ImageView coverImage;
    private RatingBar ratingBar;
    protected ImageView ratingIntegerImage;
    protected ImageView ratingDecimalImage;
    protected TextView nameText;
    protected TextView directorText;
    protected TextView yearText;
    protected TextView studioText;
    protected TextView countryText;
    protected TextView genreText;
    protected TextView castLabelText;
    protected TextView durationText;
    protected TextView ratingText;
    protected TextView releaseText;
    protected TextView descriptionText;
    protected RelativeLayout bottomLayout;
    protected LinearLayout infoLayout;
    protected TextView titleText;
    protected ImageView thumbnailImage;
    protected TextView subtitleText;
    protected ImageView logoImage;
    protected ImageView badgeImage;
    protected TextView footerText;
    protected LinearLayout tagsLayout;
    protected LinearLayout playLayout;
    /**
     * May be absent from a layout; bindViews only registers listeners when it exists, so
     * onScrollStopped and ScrollFocusListener only run when it was found.
     */
    protected ScrollViewX scrollView;
    protected ImageView topArrow;
    protected ImageView bottomArrow;
    protected Button firstButton;
    protected Button secondButton;
    protected Button thirdButton;

    protected TextView fileSizeText;

    /**
     * Shared options for subclasses: memory and disk caching, integer in-sample scaling, EXIF
     * orientation, a 5 pixel corner radius and RGB_565 bitmaps. loadPoster builds its own options
     * instead.
     */
    protected DisplayImageOptions posterOptions =
            new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .considerExifParams(true)
                    .resetViewBeforeLoading(true)
                    .displayer(new RoundedBitmapDisplayer(5))
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();

    public MediaDetailsController(FragmentActivity activity, Handler handler) {
        super(activity, handler);
    }

    /**
     * cover_image, the three buttons and movie_cast_and_plot are used without a null check, so
     * every subclass layout needs them; scroll_view is optional. The cover shows the default
     * poster until something replaces it.
     */
    public void bindViews(View view) {
        posterImage = (ImageView) view.findViewById(R.id.poster_image);
        headerLayout = (LinearLayout) view.findViewById(R.id.header_layout);
        castLayout = (LinearLayout) view.findViewById(R.id.cast_layout);
        formatLayout = (LinearLayout) view.findViewById(R.id.format_layout);
        descriptionLayout = (LinearLayout)view.findViewById(R.id.description_layout);
        coverImage = (ImageView) view.findViewById(R.id.cover_image);
        Bitmap bitmap = BitmapUtil.decodeRawResource(activity,
                R.drawable.poster_default);
        coverImage.setImageBitmap(bitmap);
        ratingBar = (RatingBar)view.findViewById(R.id.rating_bar);
        ratingIntegerImage = (ImageView) view.findViewById(R.id.rating_integer_image);
        ratingDecimalImage = (ImageView) view.findViewById(R.id.rating_decimal_image);
        nameText = (TextView) view.findViewById(R.id.name_text);
        directorText = (TextView) view.findViewById(R.id.director_text);
        yearText = (TextView) view.findViewById(R.id.year_text);
        countryText = (TextView) view.findViewById(R.id.country_text);
        genreText = (TextView) view.findViewById(R.id.genre_text);
        castLabelText = (TextView) view.findViewById(R.id.cast_label_text);
        durationText = (TextView) view.findViewById(R.id.duration_text);
        descriptionText = (TextView) view.findViewById(R.id.description_text);
        rootView = view.findViewById(R.id.root_view);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.bottom_layout);
        infoLayout = (LinearLayout) view.findViewById(R.id.info_layout);
        titleText = (TextView) view.findViewById(R.id.title_text);
        thumbnailImage = (ImageView) view.findViewById(R.id.thumbnail_image);
        subtitleText = (TextView) view.findViewById(R.id.subtitle_text);
        logoImage = (ImageView) view.findViewById(R.id.logo_image);
        badgeImage = (ImageView) view.findViewById(R.id.badge_image);
        footerText = (TextView) view.findViewById(R.id.footer_text);
        playLayout = (LinearLayout) view.findViewById(R.id.movie_cast_and_plot);
        scrollView = (ScrollViewX) view.findViewById(R.id.scroll_view);
        if (scrollView != null) {
            scrollView.setOnScrollListener(this);
            scrollView.setOnFocusChangeListener(new ScrollFocusListener(this));
        }
        topArrow = (ImageView) view.findViewById(R.id.top_arrow_image);
        bottomArrow = (ImageView) view.findViewById(R.id.bottom_arrow_image);
        firstButton = (Button) view.findViewById(R.id.play);
        secondButton = (Button) view.findViewById(R.id.play_play);
        thirdButton = (Button) view.findViewById(R.id.other_bottonm_presssed_bg);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        thirdButton.setOnClickListener(this);
        playLayout.setOnClickListener(this);
        firstButton.setOnFocusChangeListener(this);
        secondButton.setOnFocusChangeListener(this);
        thirdButton.setOnFocusChangeListener(this);
        // Making the first button focusable and requesting focus opens the screen with it focused.
        firstButton.setFocusable(true);
        firstButton.requestFocus();

        studioText = (TextView) view.findViewById(R.id.studio_text);
        ratingText = (TextView) view.findViewById(R.id.rating_text);
        releaseText = (TextView) view.findViewById(R.id.release_text);
        tagsLayout = (LinearLayout) view.findViewById(R.id.tags_layout);
        fileSizeText = (TextView) view.findViewById(R.id.file_size_text);
    }

    /**
     * Null or empty text hides the whole layout. Otherwise the trimmed text is set and the
     * at-bottom check is posted to the text view's message queue rather than run at once.
     */
    public final void setDescription(String description) {
        if (TextUtils.isEmpty(description)) {
            descriptionLayout.setVisibility(View.GONE);
        } else {
            descriptionText.setText(description.trim());
            descriptionText.post(new DescriptionVisibilityTask(this));
        }
    }

    /**
     * Skipped when there is no poster view or the is_display_poster_background preference, true by
     * default, is off. The local options cache on disk only and sample by powers of two; the path
     * becomes a URL through ImageUrls, and PosterLoadCallback sets the bitmap once loading
     * completes.
     */
    public final void loadPoster(String posterPath) {

        boolean ISPOSTERDISPLAY = PreferenceStore.getBoolean("is_display_poster_background", true);

        if (posterImage != null && ISPOSTERDISPLAY) {
            DisplayImageOptions posterOptions =
                    new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true)
                            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                            .considerExifParams(true)
                            .resetViewBeforeLoading(true)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .build();
            String url = ImageUrls.buildImageUrl(posterPath);
            ImageLoader.getInstance().loadImage(url, posterOptions,
                    new PosterLoadCallback(this));
        }
    }

    /**
     * Reads the keys FileFormat, VideoResolution, AudioCodec and AudioChannel in that order.
     * getString throws for a missing key and the catch ends processing, so icons from earlier keys
     * stay while later keys are skipped. With FileFormat "mkv", VideoResolution "1080p",
     * AudioCodec "dts,aac" and AudioChannel "5.1", it adds mkv.png, 1080p.png, dts.png, aac.png
     * and 6.png.
     */
    public final void showFormats(String formatJson) {
        LogUtil.info("meate" + formatJson);

        if (TextUtils.isEmpty(formatJson)) {
            return;
        }

        try {
            JSONObject format = new JSONObject(formatJson);
            String fileType = format.getString("FileFormat");

            if (!TextUtils.isEmpty(fileType)) {
                // Each comma-separated value names an asset file with .png appended.
                String[] str = fileType.split(",");
                for (int i = 0; i < str.length; i++) {
                    addFormatIcon(str[i] + ".png");
                }
            }
            // Taken as one value, not split on commas.
            String videoType = format.getString("VideoResolution");
            if (!TextUtils.isEmpty(videoType)) {
                addFormatIcon(videoType + ".png");
            }

            String audioType = format.getString("AudioCodec");
            if (!TextUtils.isEmpty(audioType)) {
                String[] str = audioType.split(",");
                for (int i = 0; i < str.length; i++) {
                    addFormatIcon(str[i] + ".png");
                }
            }
            // AudioChannel values map to numbered icons: 9.1 to 10, 7.1 to 8, 6.1 to 7, 5.1 to 6,
            // 4.1 to 5, 4.0 to 4, 2.1 to 3, 2.0 to 2 and 1.0 to 1, while 2.35 and 2.20 keep their
            // own names; any other value adds no icon.
            String audioTracks = format.getString("AudioChannel");
            if (!TextUtils.isEmpty(audioTracks)) {
                String[] track = audioTracks.split(",");
                for (int i = 0; i < track.length; i++) {
                    if ("9.1".equals(track[i])) {
                        addFormatIcon(10+".png");
                    } else if ("7.1".equals(track[i])) {
                        addFormatIcon(8+".png");
                    } else if ("6.1".equals(track[i])) {
                        addFormatIcon(7+".png");
                    } else if ("5.1".equals(track[i])) {
                        addFormatIcon(6+".png");
                    } else if ("4.1".equals(track[i])) {
                        addFormatIcon(5+".png");
                    } else if ("4.0".equals(track[i])) {
                        addFormatIcon(4+".png");
                    } else if ("2.1".equals(track[i])) {
                        addFormatIcon(3+".png");
                    } else if ("2.0".equals(track[i])) {
                        addFormatIcon(2+".png");
                    } else if ("2.35".equals(track[i])) {
                        addFormatIcon("2.35.png");
                    } else if ("2.20".equals(track[i])) {
                        addFormatIcon("2.20.png");
                    } else if ("1.0".equals(track[i])) {
                        addFormatIcon(1+".png");
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Icon count and summed icon width of the row being filled. They are reset only when a row
     * wraps, so they carry over between calls.
     */
    private int itemCount = 0;
    private int rowWidth = 0;

    /**
     * Chooses the target row from the layout's child count: none creates the first row at index 0,
     * one uses child 0, more uses child 1. A missing asset throws IOException, which the catch
     * absorbs, so no view is added for it.
     */
    private void addFormatIcon(String name) {
        LogUtil.info("name           ==" + name);
        LinearLayout linearLayout = null;
        int count = formatLayout.getChildCount();
        if (count == 0) {
            linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            formatLayout.addView(linearLayout, 0);
        } else if (count == 1) {
            linearLayout = (LinearLayout) formatLayout.getChildAt(0);
        } else {
            linearLayout = (LinearLayout) formatLayout.getChildAt(1);
        }

        itemCount++;
        AssetManager am = activity.getAssets();
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        try {
            InputStream is = am.open(name);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            imageView.setImageBitmap(bitmap);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            int maxWidth = activity.getResources().
                    getDimensionPixelOffset(R.dimen.media_item_format_max_width);
            int itemMargin = activity.getResources().getDimensionPixelOffset(
                    R.dimen.media_item_format_margin);
            int itemHeight = activity.getResources().
                    getDimensionPixelOffset(R.dimen.media_item_format_height);
            // Widths not listed in the switch below stay as the decoded bitmap's pixel width.
            int itemWidth = bitmap.getWidth();
            LogUtil.info("LibraryDetailsBaseController  name           ==" + itemCount + "          " + name);
            // map the icon's pixel width to a dimension resource
            switch (itemWidth) {
                // Bitmaps 70 and 71 pixels wide share the same dimension.
                case 71:
                    itemWidth = activity.getResources().getDimensionPixelSize(R.dimen.media_item_width_2);
                    break;
                case 70:
                    itemWidth = activity.getResources().getDimensionPixelSize(R.dimen.media_item_width_2);
                    break;
                case 102:
                    itemWidth = activity.getResources().getDimensionPixelSize(R.dimen.media_item_width_3);
                    break;
                case 114:
                    itemWidth = activity.getResources().getDimensionPixelSize(R.dimen.media_item_width_4);
                    break;
                case 120:
                    itemWidth = activity.getResources().getDimensionPixelSize(R.dimen.media_item_width_5);
                    break;
            }
            // The wrap test also counts the margins between icons: with maxWidth 300, margin 10
            // and three 100 pixel icons, the third gives 300 + 2 * 10 = 320, which exceeds 300, so
            // it starts a new row with rowWidth 100 and itemCount 1.
            rowWidth += itemWidth;
            params.width = itemWidth;
            params.height = itemHeight;
            // start a second row when the icons no longer fit
            if (rowWidth + (itemCount - 1) * itemMargin > maxWidth) {
                LinearLayout linearLayout1 = new LinearLayout(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                layoutParams.topMargin = activity.getResources().getDimensionPixelOffset(
                        R.dimen.media_item_format_margin);
                // New rows are inserted at index 1, so this row becomes child 1 and receives the
                // following icons.
                formatLayout.addView(linearLayout1, 1, layoutParams);
                rowWidth = itemWidth;
                itemCount = 1;
                params.leftMargin = 0;
                linearLayout1.addView(imageView, params);
            } else {
                // The first icon in a row gets no left margin, so margins sit only between icons.
                params.leftMargin = itemCount == 1 ? 0 : itemMargin;
                linearLayout.addView(imageView, params);
            }
        } catch (IOException e) {

        }
    }

    /**
     * Shows at most six names, two per inflated row: one or two names fill one row, three or four
     * two rows, five or six three rows, and an odd count leaves the last right slot empty. Null or
     * empty input still adds one blank row. Rows are appended to castLayout, so calling again adds
     * more rows.
     */
    public final void setCast(List<String> actors) {

        int actorNumber = actors == null ? 0 : actors.size();

        if (actorNumber > 0) {
            if (actorNumber > 6) {
                // actorNumber keeps the original count, so seven or more names still take the
                // three-row branch, which reads only indexes 0 to 5.
                actors = actors.subList(0, 6);
            }
            View view1 = View.inflate(activity,
                    R.layout.media_item_cast_layout, null);
            if (actorNumber <= 2) {
                ((TextView) view1.findViewById(R.id.cast_left_text)).setText(actors.get(0));
                ((TextView) view1.findViewById(R.id.cast_right_text)).setText(actorNumber == 1 ?
                        "" : actors.get(1));
                castLayout.addView(view1);
            } else if (actorNumber > 2 && actorNumber <= 4) {
                ((TextView) view1.findViewById(R.id.cast_left_text)).setText(actors.get(0));
                ((TextView) view1.findViewById(R.id.cast_right_text)).setText(actors.get(1));
                castLayout.addView(view1);

                View view2 = View.inflate(activity,
                        R.layout.media_item_cast_layout, null);
                ((TextView) view2.findViewById(R.id.cast_left_text)).setText(actors.get(2));
                ((TextView) view2.findViewById(R.id.cast_right_text)).setText(actorNumber == 3 ?
                        "" : actors.get(3));
                castLayout.addView(view2);
            } else {
                ((TextView) view1.findViewById(R.id.cast_left_text)).setText(actors.get(0));
                ((TextView) view1.findViewById(R.id.cast_right_text)).setText(actors.get(1));
                castLayout.addView(view1);

                View view2 = View.inflate(activity,
                        R.layout.media_item_cast_layout, null);
                ((TextView) view2.findViewById(R.id.cast_left_text)).setText(actors.get(2));
                ((TextView) view2.findViewById(R.id.cast_right_text)).setText(actors.get(3));
                castLayout.addView(view2);

                View view3 = View.inflate(activity,
                        R.layout.media_item_cast_layout, null);
                ((TextView) view3.findViewById(R.id.cast_left_text)).setText(actors.get(4));
                ((TextView) view3.findViewById(R.id.cast_right_text)).setText(actorNumber == 5 ?
                        "" : actors.get(5));
                castLayout.addView(view3);
            }
        } else {
            View view1 = View.inflate(activity,
                    R.layout.media_item_cast_layout, null);
            castLayout.addView(view1);
        }

    }

    /**
     * Formats with Locale.US so the separator is a dot, then splits the text into integer and
     * decimal digits. A rating of 7.46 becomes "7.5", showing integer_7 and decimal_5, and the bar
     * gets 3.73. A digit with no matching case leaves its image unchanged. Null sets the bar to 0
     * and leaves the digit images as they were.
     */
    public final void setRating(Double rating) {

        if (rating != null) {
            // integer and decimal digits are shown as separate images
            String[] ratings = String.format(Locale.US, "%.1f", rating).split("\\.");
            int r1 = Integer.valueOf(ratings[0]);
            int r2 = Integer.valueOf(ratings[1]);
            switch (r1) {
                case 0:
                    ratingIntegerImage.setImageResource(R.drawable.integer_0);
                    break;
                case 1:
                    ratingIntegerImage.setImageResource(R.drawable.integer_1);
                    break;
                case 2:
                    ratingIntegerImage.setImageResource(R.drawable.integer_2);
                    break;
                case 3:
                    ratingIntegerImage.setImageResource(R.drawable.integer_3);
                    break;
                case 4:
                    ratingIntegerImage.setImageResource(R.drawable.integer_4);
                    break;
                case 5:
                    ratingIntegerImage.setImageResource(R.drawable.integer_5);
                    break;
                case 6:
                    ratingIntegerImage.setImageResource(R.drawable.integer_6);
                    break;
                case 7:
                    ratingIntegerImage.setImageResource(R.drawable.integer_7);
                    break;
                case 8:
                    ratingIntegerImage.setImageResource(R.drawable.integer_8);
                    break;
                case 9:
                    ratingIntegerImage.setImageResource(R.drawable.integer_9);
                    break;
            }
            switch (r2) {
                case 0:
                    ratingDecimalImage.setImageResource(R.drawable.decimal_0);
                    break;
                case 1:
                    ratingDecimalImage.setImageResource(R.drawable.decimal_1);
                    break;
                case 2:
                    ratingDecimalImage.setImageResource(R.drawable.decimal_2);
                    break;
                case 3:
                    ratingDecimalImage.setImageResource(R.drawable.decimal_3);
                    break;
                case 4:
                    ratingDecimalImage.setImageResource(R.drawable.decimal_4);

                    break;
                case 5:
                    ratingDecimalImage.setImageResource(R.drawable.decimal_5);

                    break;
                case 6:
                    ratingDecimalImage.setImageResource(R.drawable.decimal_6);

                    break;
                case 7:
                    ratingDecimalImage.setImageResource(R.drawable.decimal_7);

                    break;
                case 8:
                    ratingDecimalImage.setImageResource(R.drawable.decimal_8);

                    break;
                case 9:
                    ratingDecimalImage.setImageResource(R.drawable.decimal_9);

                    break;
            }
            LogUtil.info("AbstractControllersetRating             " + rating + "                " + (float) (rating / 2.0));
            // The bar takes half the rating, so 8.0 sets it to 4.0.
            ratingBar.setRating((float) (rating / 2.0));
        } else {
            ratingBar.setRating(0f);
        }

    }

    /**
     * At the top it lights the top arrow, at the bottom the bottom arrow, and in between both
     * return to plain. Reaching one end leaves the other arrow's image as it was.
     */
    @Override
    public final void onScrollStopped() {
        if (scrollView.isAtTop()) {
            topArrow.setImageResource(R.drawable.top_arrow_focused);
        } else if (scrollView.isAtBottom()) {
            bottomArrow.setImageResource(R.drawable.bottom_arrow_focused);
        } else {
            topArrow.setImageResource(R.drawable.top_arrow);
            bottomArrow.setImageResource(R.drawable.bottom_arrow);
        }
    }


    /**
     * Clears the images by setting resource 0, then requests a garbage collection. Nothing happens
     * unless posterImage was bound, even if the other views exist.
     */
    public void recycleImages() {
        if (posterImage != null) {
            posterImage.setImageResource(0);
            if (thumbnailImage != null) {
                thumbnailImage.setImageResource(0);
            }
            if (logoImage != null) {
                logoImage.setImageResource(0);
            }
            if (coverImage != null) {
                coverImage.setImageResource(0);
            }
            System.gc();
        }
    }
}
