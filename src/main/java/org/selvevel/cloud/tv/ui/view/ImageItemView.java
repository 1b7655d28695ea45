/*
 * Tile that inflates view_imageitemview into itself, holding a thumbnail, two badges, a check mark
 * and a title. The tile itself takes focus and clicks. setHighlighted shows both badges and the
 * check mark together while highlighted and removes all three otherwise. ImageItemPagerView calls
 * it on each focus change.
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
public class ImageItemView extends LinearLayout {

    public ImageView thumbnailView;
    private ImageView leftBadgeView;
    private ImageView rightBadgeView;
    private ImageView checkView;
    private TextView titleView;

    public ImageItemView(Context context) {
        this(context, null);
    }

    public ImageItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // FOCUS_BEFORE_DESCENDANTS lets the tile take focus ahead of its children, so D-pad focus
        // lands on the whole item.
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        setClickable(true);
        setFocusable(true);

        inflate(context, R.layout.view_imageitemview, this);

        // These ids must exist in the inflated layout; a missing one leaves its field null and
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
        // 0 is VISIBLE and 8 is GONE, so hidden badges take no layout space.
        this.leftBadgeView.setVisibility(paramBoolean ? 0 : 8);
        this.rightBadgeView.setVisibility(paramBoolean ? 0 : 8);
        this.checkView.setVisibility(!paramBoolean ? 8 : 0);
    }
}
