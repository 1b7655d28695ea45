/*
 * A horizontal row of MovieCollectionItem tiles built on HorizontalScrollTabPagerViewBase. Clicks
 * are forwarded through notifyTabSelected. On focus changes, the tile's title and highlight are
 * toggled and zoom-in or zoom-out animations run on its info area. The current and last focused
 * positions are taken from each tile's Integer tag. dispatchKeyEvent uses currentFocusPosition to
 * keep the left key from leaving the first tile.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.List;

import org.selvevel.cloud.tv.R;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.VideoModel$MovieDetail;

public class MovieCollectionListView extends HorizontalScrollTabPagerViewBase implements View.OnClickListener {
    /**
     * True until the first focus callback, which resets tile 0's visibility and scale before
     * normal handling.
     */
    private boolean initialFocusPending = true;
    private int lastFocusedPosition = 0;
    private View focusedView = null;
    private ItemSelectMarker listener;
    private List<VideoModel$MovieDetail> movies;
    private int currentFocusPosition = 0;

    public MovieCollectionListView(Context context) {
        super(context);
    }

    public MovieCollectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovieCollectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onClick(View view) {
        notifyTabSelected(view);

    }

    /**
     * Each tile must carry an Integer tag, which is read as its position. The first call also
     * needs a MovieCollectionItem at child index 0 of container, and its scale is forced back to
     * 1.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        super.onFocusChange(view, hasFocus);
        if (initialFocusPending) {
            MovieCollectionItem item = (MovieCollectionItem) container.getChildAt(0);
            item.updateFocusVisibility();
            item.setScaleX(1f);
            item.setScaleY(1f);
            initialFocusPending = false;
        }
        if (hasFocus) {
            if (view != null) {
                if (view != null && view instanceof MovieCollectionItem) {
                    MovieCollectionItem focused = (MovieCollectionItem) view;
                    focused.updateFocusVisibility();
                    Animation anim3 = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in_collection_info);
                    focused.getInfoContainer().startAnimation(anim3);
                    focusedView = view;

                }
            } else if (focusedView != null) {
                clearPreviousFocus();
                focusedView = null;
            }

            ((Integer) view.getTag()).intValue();
            // Stored for dispatchKeyEvent, which blocks the left key at position 0.
            currentFocusPosition = ((Integer) view.getTag()).intValue();
            ItemSelectMarker selectListener = listener;
            ((Integer) view.getTag()).intValue();
            movies.size();
            int previousFocusPosition = lastFocusedPosition;
        } else {
            // On focus loss, the position is remembered and the tile that last played a zoom-in
            // gets the matching zoom-out.
            lastFocusedPosition = ((Integer) view.getTag()).intValue();
            if (focusedView != null) {
                clearPreviousFocus();
                focusedView = null;
            }
        }
    }

    /**
     * Called after focus has left, so updateFocusVisibility hides the title and icon before the
     * zoom-out animation plays.
     */
    private void clearPreviousFocus() {
        if (focusedView instanceof MovieCollectionItem) {
            MovieCollectionItem focused = (MovieCollectionItem) focusedView;
            focused.updateFocusVisibility();
            Animation anim4 = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_out_collection_info);
            focused.getInfoContainer().startAnimation(anim4);
        }
    }

    /**
     * Must be set before any tile gains focus, since onFocusChange calls size() on it.
     */
    public void setmList(List<VideoModel$MovieDetail> movies) {
        this.movies = movies;
    }

    public void setmListener(ItemSelectMarker listener) {
        this.listener = listener;
    }

    /**
     * Keycode 21 is DPAD_LEFT and 19 is DPAD_UP. Both down and up actions of left at position 0,
     * and of up anywhere, return true without reaching super. This keeps focus from leaving the
     * row in those directions.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = true;
        LogUtil.info("MovieCollectionListView ："+"curFocusePosition="+currentFocusPosition);
        if ((currentFocusPosition == 0) && (event.getKeyCode() == 21)) {
            LogUtil.info("MovieCollectionListView ："+"KEYCODE_DPAD_LEFT");
        } else if (event.getKeyCode() == 19){
            LogUtil.info("MovieCollectionListView ："+"KEYCODE_DPAD_UP");
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

}
