/*
 * Movie filter screen with a year tab strip and a movie grid, run by FilterMovieBarController. The
 * controller takes this fragment as its PlaybackController listener. Of those callbacks only
 * setSize does anything, forwarding two counts to showMovieCount; the playback methods are empty.
 * onKeyDown moves focus between the tabs and the grid by swapping descendant focusability on
 * tabContainer and rootLayout, and remembers the focused tab so it can return there. onKeyDown is
 * not an override, so the host must forward key events to it.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.FilterMovieBarController;
import org.selvevel.cloud.tv.event.PlaybackController;
import renterix.me.vms.lib.util.LogUtil;

public class FilterMovieBarFragment extends BaseGridFragment implements
        PlaybackController {

    private View rootView;
    private FilterMovieBarController controller;

    /**
     * Set to the year tab that was focused when focus entered the grid, and focused again when
     * leaving it. It is null until the first right move into the grid, so leaving by the left key
     * does nothing before that.
     */
    View lastFocusedView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller= new FilterMovieBarController(getActivity(),new Handler());
        controller.init();
        controller.setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.filtermoviebar_layout, container,
                false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    	controller.bindViews(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != controller) {
            controller.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != controller) {
            controller.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != controller) {
            controller.destroy();
        }
    }

    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyPressed = event.getAction() == KeyEvent.ACTION_DOWN;

        // Right from a focused year tab enters the grid only when the controller's movie list is
        // non-null and has at least one entry; otherwise the method falls through to false.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && null != controller && isKeyPressed) {
            boolean ifYearFocused = controller.yearTabView.isYearFocused();
            LogUtil.info("FilterMovieBarFragment2 ifYearFocused="
                    + ifYearFocused);
            if (ifYearFocused && null != controller.getMovies() && controller.getMovies().size() > 0) {
                lastFocusedView = controller.yearTabView.getFocusedChild();
                controller.setWidgetVisible(true);
                // These two settings are the reverse of those set when leaving the grid, so after
                // each move one container lets its children take focus and the other blocks them.
                controller.tabContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                controller.rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                controller.requestGridFocus();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && null != controller && isKeyPressed) {
            // Left leaves the grid only when the grid has focus, controller.isFirstRow returns
            // true and a tab was remembered; otherwise the key is not consumed.
            if (controller.isGridFocused()) {
                boolean isFristColumn = controller.isFirstRow();
                LogUtil.info("FilterMovieBarFragment KEYCODE_DPAD_LEFT mGrideView.isFocused! isFristColumn="
                        + isFristColumn);
                if (isFristColumn && null != lastFocusedView) {//left out
                    controller.setWidgetVisible(false);
                    controller.rootLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    controller.tabContainer.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    lastFocusedView.requestFocus();
                    return true;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && null != controller && isKeyPressed) {
            // Up inside the grid is consumed when controller.isGridEmpty returns true, which keeps
            // focus where it is. Otherwise up falls through to false.
            if (controller.isGridFocused()) {
                boolean isFristRow = controller.isGridEmpty();
                LogUtil.info("FilterMovieBarFragment KEYCODE_DPAD_LEFT mGrideView.isFocused! isFristRow="
                        + isFristRow);
                if (isFristRow) {
                    return true;
                }
            }
        }

        // Any key not consumed above, and every non-ACTION_DOWN event, returns false so the caller
        // can handle it.
        return false;
    }

    @Override
    public final void setSize(int arg1, int arg2) {
        if (null != controller) {

            controller.showMovieCount(arg1, arg2);
        }
    }

    @Override
    public final void play() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final boolean isPlaying() {
        return false;
    }

    @Override
    public final boolean isPaused() {
        return false;
    }

}
