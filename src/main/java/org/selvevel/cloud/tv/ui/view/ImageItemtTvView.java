/*
 * Tile that inflates view_tv_imageitemview into itself, holding a thumbnail, two badges, a check
 * mark and a title. The tile itself takes focus and clicks. Unlike ImageItemView, setHighlighted
 * here toggles only the two badges, and the check mark is kept GONE at all times.
 * ImageItemTvPagerView calls it on each focus change.
 */
package org.selvevel.cloud.tv.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

@SuppressLint("NewApi")
public class ImageItemtTvView extends LinearLayout {

    public ImageView thumbnailView;
    private ImageView leftBadgeView;
    private ImageView rightBadgeView;
    private ImageView checkView;
    private TextView titleView;

    public ImageItemtTvView(Context context) {
        this(context, null);
    }

    public ImageItemtTvView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageItemtTvView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // FOCUS_BEFORE_DESCENDANTS lets the tile take focus ahead of its children, so D-pad focus
        // lands on the whole item.
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        setClickable(true);
        setFocusable(true);

        inflate(context, R.layout.view_tv_imageitemview, this);

        // These ids must exist in view_tv_imageitemview; a missing one leaves its field null and
        // fails on first use.
        thumbnailView = (ImageView) findViewById(R.id.thumbnail);
        leftBadgeView = (ImageView) findViewById(R.id.left_badge);
        rightBadgeView = (ImageView) findViewById(R.id.right_badge);
        checkView = (ImageView) findViewById(R.id.check);
        titleView = (TextView) findViewById(R.id.titleView);
    }

    public void setText(String text) {
        // Null or empty text is ignored, so the current title stays in place.
        if (!TextUtils.isEmpty(text)) {
            titleView.setText(text);
        }
    }

    public final void setHighlighted(boolean paramBoolean) {
        this.leftBadgeView.setVisibility(paramBoolean ? 0 : 8);
        this.rightBadgeView.setVisibility(!paramBoolean ? 8 : 0);
        // The check mark is GONE whether highlighted or not.
        this.checkView.setVisibility(8);
    }
}
