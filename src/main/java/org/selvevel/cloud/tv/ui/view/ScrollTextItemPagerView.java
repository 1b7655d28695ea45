/*
 * Builds a vertical list of focusable text items from a string list and drives how that list looks
 * under remote-key focus. populateItems inflates one TextView per string and uses its index as the
 * view id. onFocusChange, dispatchKeyEvent and onScrollChanged then keep three floating views in
 * step with the focused item: the shared focus frame (mainUpView), a shadow image added to the
 * activity's container, and a caller-supplied image that marks the lastPosition item. The
 * keyNavigating and selectingItem flags separate a programmatic setViewSelected call from key
 * moves, which changes the frame's animation time and whether overlays get hidden. setMactitivy
 * and setMainUpView must be called before any item can gain focus, because the activity and the
 * effect bridge are used without null checks.
 */
package org.selvevel.cloud.tv.ui.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.SkinResources;
import org.selvevel.cloud.tv.ui.view.shadow.MainUpView;
import org.selvevel.cloud.tv.ui.view.shadow.OpenEffectBridge;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.UiUtils;

@SuppressLint("NewApi") public class ScrollTextItemPagerView extends ScrollTabSelectViewBase implements View.OnClickListener {

    /**
     * Only focusMainUp uses this; it is set by setMainUpView, and while it is null the frame is
     * simply not moved.
     */
    protected MainUpView   mainUpView;
    /**
     * Dereferenced on every focus gain that changes the animation time, so setMainUpView must
     * supply it before items are focusable.
     */
    protected OpenEffectBridge effectBridge;

    /**
     * Overlay supplied by setSelectedView that marks the lastPosition item; every placement or
     * hide is skipped while it is null.
     */
    private ImageView      selectedView;
    /**
     * Created lazily by the first showShadowAt and then reused; shadowParams is kept so later
     * calls only change its margins.
     */
    private ImageView      shadowView;
    private FrameLayout.LayoutParams      shadowParams;
    private List<String>   items;
    private Activity       activity;
    private FrameLayout    container;
    /**
     * Index of the item that receives the selected styling; -1 matches no item, since ids start at
     * 0.
     */
    private int            lastPosition = -1;

    /**
     * Screen Y of the first item and the Y eleven rows below it, both -1 until populateItems runs
     * with a non-empty list; onScrollChanged restores overlays only when the focused item sits
     * exactly at one of them.
     */
    private int            firstLocation = -1;
    private int            lastLocation = -1;
    /**
     * Item that holds focus, or null once it loses focus; scroll handling tracks it.
     */
    View currentView;

    /**
     * Set by setMactitivy; only typeOne is compared here, and in that mode a programmatic
     * selection jumps the frame with no animation and may hide overlays.
     */
    private int mode = -1;
    private final int typeOne = 1;
    private final int typeTwo = 2;
    private final int typeThree = 3;

    /**
     * Set true by setViewSelected and cleared by any key dispatch or by a focus loss outside
     * setViewSelected. It separates programmatic selection from key moves.
     */
    private boolean        keyNavigating = true;
    /**
     * True only while setViewSelected is inside requestFocus, so the focus loss that the
     * previously focused item gets during that call leaves keyNavigating set.
     */
    private boolean        selectingItem = false;

    String packageName;

    public ScrollTextItemPagerView(Context context) {
        super(context);
    }

    public ScrollTextItemPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollTextItemPagerView(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMainUpView(MainUpView main, OpenEffectBridge bridge) {
        mainUpView = main;
        effectBridge = bridge;
    }

    /**
     * Moves the frame onto view at unscaled size; a no-op when the frame or the view is null,
     * which covers currentView having been cleared.
     */
    private void focusMainUp(View view) {
        if (mainUpView != null && view != null) {
            LogUtil.info("ScrollTextItemPagerView  setmainUpViewFocused ");
            mainUpView.setFocusViewToLocation(view, 1.0f, 1.0f);
        }
    }

    /**
     * Stores the activity, skin package name and mode, and looks up the activity's framelayout
     * that will hold the shadow image; showShadowAt and dimenOf read activity, so this must run
     * first.
     */
    public void setMactitivy(Activity activity, String name, int type) {
        LogUtil.info("ScrollTextItemPagerView  packageName " + name);
        this.activity = activity;
        this.packageName = name;
        this.mode = type;
        container = (FrameLayout) activity.findViewById(R.id.framelayout);
    }

    public void setLastPostion(int position) {
        lastPosition = position;
    }

    public void setData(List<String> item) {
        this.items = item;
    }

    /**
     * Only replaces the skin package name; items already styled keep their drawables until they
     * are styled again.
     */
    public void setSkinChanged(String name) {
        this.packageName = name;
    }

    /**
     * Does nothing for a null or empty list; otherwise clears itemContainer and adds one TextView
     * per string. Each view's id is its index, which onFocusChange reads back as playType, so ids
     * run from 0 to size-1.
     */
    public final void populateItems() {
        if (items != null && items.size() != 0) {
            final int size = items.size();
            itemContainer.removeAllViews();
            for (int i = 0; i < size; i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                TextView text = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.zz_item_category, null);
                int margin = getResources().getDimensionPixelSize(
                        R.dimen.scroll_item_padding_margin);
                // The first item gets no top margin so it sits flush with the top of the
                // container.
                if (i == 0) {
                    margin = 0;
                }
                params.topMargin = margin;
                text.setText(items.get(i));
                text.setId(i);
                text.setFocusable(true);
                text.setOnFocusChangeListener(this);
                text.setOnClickListener(this);
                applyShadow(text);
                itemContainer.addView(text, i, params);
                if (i == 0) {
                    // Measured right after the first view is added. lastLocation lies 11 row
                    // pitches lower; e.g. firstLocation 100, a 10 px margin and a 60 px height
                    // give 100 + 70 * 11 = 870.
                    firstLocation = getViewScreenY(text);
                    lastLocation = firstLocation
                            + ((getResources().getDimensionPixelSize(R.dimen.scroll_item_padding_margin)
                            + getResources().getDimensionPixelSize(
                            R.dimen.scroll_item_height)) * 11);
                    LogUtil.info("ScrollTextItemPagerView  FristLocation "
                            + firstLocation + "，LastLocation "+lastLocation);
                }
            }
        }
    }

    public final View getItemView(int i) {
        return itemContainer.getChildAt(i);
    }

    /**
     * Linear scan that stops at the first child reporting isFocused; an empty container gives
     * false.
     */
    public final boolean hasFocusedChild() {
        boolean focused = false;
        final int count = itemContainer.getChildCount();
        LogUtil.info("ScrollTextItemPagerView getFocusedView count="
                + count);
        for (int i = 0; i < count; i++) {
            View view = itemContainer.getChildAt(i);
            if (view != null && view.isFocused()) {
                LogUtil
                        .info("ScrollTextItemPagerView getFocusedView i="
                                + i);
                focused = true;
                break;
            }
        }
        return focused;
    }

    /**
     * Same scan as hasFocusedChild, but returns the focused child, or null when there is none.
     */
    public final View findFocusedItem() {
        View view = null;
        final int count = itemContainer.getChildCount();
        LogUtil.info("ScrollTextItemPagerView getFocusedView count="
                + count);
        for (int i = 0; i < count; i++) {
            view = itemContainer.getChildAt(i);
            if (view != null && view.isFocused()) {
                LogUtil
                        .info("ScrollTextItemPagerView getFocusedView i="
                                + i);
                return view;
            }
        }
        return null;
    }

    /**
     * Returns false only when lastPosition is not 0, a first child and currentView both exist, and
     * both share the same screen Y. Every other case returns true, including an empty list or no
     * focused item. Callers use the result to decide whether overlays stay visible during a
     * programmatic selection.
     */
    private boolean isFirstRowAligned() {
        boolean shouldUpdate = true;
        if (itemContainer.getChildCount() > 0) {
            View view = itemContainer.getChildAt(0);
            if (lastPosition != 0 && view != null && currentView != null) {
                int[] locationView = new int[2];
                view.getLocationOnScreen(locationView);
                int[] locationCurrentView = new int[2];
                currentView.getLocationOnScreen(locationCurrentView);
                LogUtil
                        .info("ScrollTextItemPagerView JudgeLocation setViewSelected locationView[1] "
                                + locationView[1] + ",locationCurrentView[1] " + locationCurrentView[1]);
                if (locationView[1] == locationCurrentView[1])
                    shouldUpdate = false;
            }
        }
        return shouldUpdate;
    }

    /**
     * Screen Y of the view's top edge, or -1 for null; callers treat -1 as no position.
     */
    private static int getViewScreenY(View view) {
        if (view != null) {
            int[] locationView = new int[2];
            view.getLocationOnScreen(locationView);
            return locationView[1];
        }
        return -1;
    }

    /**
     * Focuses item choosed and restyles it; -1 or an index with no child does nothing. With
     * setColor true it applies the skinned selected background and text color; with false, the
     * pressed background with white text. The index is also stored as the view's tag.
     */
    @SuppressLint("NewApi") public void setViewSelected(int choosed, boolean setColor) {
        // Set before focus moves so that onFocusChange, which runs inside requestFocus, sees a
        // programmatic selection.
        keyNavigating = true;
        LogUtil.info("ScrollTextItemPagerView setViewSelected choosed "
                + choosed);
        if (choosed != -1) {
            TextView view = (TextView) itemContainer.getChildAt(choosed);
            if (view != null) {
                view.setTag(choosed);
                // The finally block clears the guard even if requestFocus throws, so a later focus
                // loss can still clear keyNavigating.
                selectingItem = true;
                try {
                    view.requestFocus();
                } finally {
                    selectingItem = false;
                }
                if (setColor) {
                    view.setBackground(
                            SkinResources.getDrawable2(getContext(), packageName, "filter_btn_selected", R.drawable.filter_btn_selected));
                    view.setTextColor(SkinResources.getColor2(getContext(), packageName, "filter_text_selected_color", R.color.filter_text_selected_color));
                } else {
                    applyShadow(view);
                    view.setBackground(
                            SkinResources.getDrawable2(getContext(), packageName, "filter_btn_press", R.drawable.filter_btn_press));
                    view.setTextColor(
                            SkinResources.getColor2(getContext(), packageName, "white", R.color.white));
                }
            }
        }
    }

    /**
     * A skin flag chooses a black shadow of dp_2 radius; otherwise the radius is 0, which draws no
     * shadow.
     */
    private void applyShadow(TextView view) {
        boolean hasShadow = SkinResources.getBoolean2(getContext(), packageName,
                "b_home_menu_item_text_normal_hasshadow", R.bool.b_home_menu_item_text_normal_hasshadow);
        if(hasShadow){
            view.setShadowLayer(UiUtils.getDimension2(getContext(),R.dimen.dp_2), 0, 0, getResources().getColor(R.color.black));
        }else{
            view.setShadowLayer(0, 0, 0, getResources().getColor(R.color.test_font_shadow));
        }
    }

    Handler focusHandler = new Handler();
    /**
     * Posted 100 ms and 250 ms after an item gains focus and removed again when it loses focus, so
     * they run only if focus stays that long.
     */
    private Runnable focusRunnable = new SelectedTextStyleRunnable(this);
    ObjectAnimator animator;
    Handler delayHandler = new Handler();
    private Runnable delayRunnable = new SelectedBackgroundRunnable(this);



    /**
     * All items share this listener, and playType is the item index taken from the view id. On
     * gain, a programmatic selection in typeOne mode sets a 0 ms frame animation without moving
     * the frame here, a key move sets 250 ms and moves it, and a programmatic selection in any
     * other mode leaves the frame alone. On loss, pending runnables are cancelled and the item
     * returns to the unfocused style before the base class is told.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        TextView textView = (TextView) view;
        playType = view.getId();
        LogUtil.info("ScrollTextItemPagerView  onFocusChange selectedpos "
                + lastPosition + ",curPostion " + playType);
        if (hasFocus) {
            currentView = view;
            if (keyNavigating && mode == typeOne) {
                textView.setBackground(
                        SkinResources.getDrawable2(getContext(), packageName, "filter_btn_selected", R.drawable.filter_btn_selected));
                effectBridge.setTranDurAnimTime(0);
            } else if(!keyNavigating){
                effectBridge.setTranDurAnimTime(250);
                focusMainUp(view);
            }
            // The lastPosition item also gets the selected-item overlay placed at its position.
            if (lastPosition == playType) {
                addSelectedViewToLocation(textView);
                textView.setBackground(getContext().getResources().getDrawable(
                        R.drawable.category_selector_selected));
            }
            focusHandler.postDelayed(focusRunnable,100);
            delayHandler.postDelayed(delayRunnable, 250);
        } else {
            focusHandler.removeCallbacks(focusRunnable);
            delayHandler.removeCallbacks(delayRunnable);
            if(animator!=null){
                animator.cancel();
            }
            // Cleared before the shadow is hidden so that onScrollChanged stops tracking this
            // item.
            currentView = null;
            // A focus loss caused by setViewSelected's own requestFocus keeps the programmatic
            // flag; any other loss clears it.
            if (!selectingItem) {
                keyNavigating = false;
            }
            hideShadowView();
            applyShadow(textView);
            textView.setBackground(getContext().getResources().getDrawable(
                    R.drawable.category_selector_selected));
            textView.setTextColor(getContext().getResources().getColor(
                    R.color.white));
            if (lastPosition == playType) {
                // Posted on a fresh Handler, so the removeCallbacks calls above cannot cancel it;
                // the lastPosition item is restyled 100 ms after it loses focus.
                new Handler().postDelayed(new PressedTextStyleRunnable(this,textView), 100);
            }
        }
        super.onFocusChange(view, hasFocus);
    }

    /**
     * Ignores null or unfocused views. The margins are the view's screen x and y minus
     * filter_shadow_pading_offset, so the dp_200 by dp_126 image extends that far above and to the
     * left of the item.
     */
    final void showShadowAt(View view) {
        if (view != null && view.isFocused()) {
            int x = 0;
            int y = 0;
            int[] positions = new int[2];
            view.getLocationOnScreen(positions);
            x = positions[0];
            y = positions[1];
            LogUtil
                    .info("ScrollTextItemPagerView addButtonShadowViewAtLocation x "
                            + x + "，y " + y);

            int offset = (int) dimenOf(R.dimen.filter_shadow_pading_offset);
            // The image is made once and added at child index 1 of the container; later calls only
            // move it and show it again. With no container it is never attached.
            if (shadowView == null) {
                shadowView = new ImageView(activity);
                shadowView.setFocusable(false);
                shadowView.setImageDrawable(
                        SkinResources.getDrawable2(getContext(), packageName, "filter_img_shadow_selected", R.drawable.filter_img_shadow_selected));
                shadowParams = new FrameLayout.LayoutParams((int) dimenOf(R.dimen.dp_200), (int) dimenOf(R.dimen.dp_126));
                shadowParams.setMargins(x - offset, y - offset, 0, 0);
                shadowView.setLayoutParams(shadowParams);
                if (container != null)
                    container.addView(shadowView, 1);
            } else {
                shadowParams.setMargins(x - offset, y - offset, 0, 0);
                shadowView.setLayoutParams(shadowParams);
                shadowView.setVisibility(View.VISIBLE);
            }

            // During a programmatic selection in typeOne mode, the shadow is hidden when
            // isFirstRowAligned returns false; otherwise it is shown and the frame is moved to
            // currentView.
            if (keyNavigating && mode == typeOne) {
                boolean shouldUpdate = isFirstRowAligned();
                LogUtil.info("ScrollTextItemPagerView addButtonShadowViewAtLocation Location " + shouldUpdate + ",isType " + mode);
                if (shouldUpdate) {
                    shadowView.setVisibility(View.VISIBLE);
                    focusMainUp(currentView);
                } else {
                    shadowView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * INVISIBLE keeps the image in the container so that showShadowAt can reuse it.
     */
    private void hideShadowView() {
        LogUtil.info("ScrollTextItemPagerView removeButtonShadowView!");
        if (shadowView != null) {
            shadowView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Needs the activity from setMactitivy, which is dereferenced here without a check.
     */
    private float dimenOf(int resId) {
        return activity.getResources().getDimension(resId);
    }

    @Override
    public void onClick(View view) {
        onItemClicked(view);
    }

    private boolean scrollingUp = false;

    /**
     * Any key clears programmatic mode. UP on index 0 and DOWN on the last index are consumed so
     * focus cannot leave the list; e.g. with 5 items, DOWN at playType 4 returns true. Key-down
     * and key-up events both match, and the direction is recorded for onScrollChanged.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        keyNavigating = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            scrollingUp = true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            scrollingUp = false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && playType == 0) {
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && items != null
                && playType == items.size() - 1) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * After the frame moves, overlays are restored only when the focused item's screen Y equals
     * firstLocation while moving up, or lastLocation while moving down. At any other position they
     * are hidden, which includes the case where no item is focused and Y is -1.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        focusMainUp(currentView);
        if (scrollingUp) {
            int Y = getViewScreenY(currentView);
            LogUtil.info("ScrollTextItemPagerView onScrollChanged FristLocation " + firstLocation + "，Y " + Y);
            if (firstLocation != -1 && Y != -1 && firstLocation == Y) {
                restoreSelected();
            } else {
                hideSelectedView();
                hideShadowView();
            }
        } else{
            int Y = getViewScreenY(currentView);
            LogUtil.info("ScrollTextItemPagerView onScrollChanged LastLocation " + lastLocation + "，Y " + Y);
            if (lastLocation != -1 && Y != -1 &&lastLocation == Y) {
                restoreSelected();
            } else {
                hideSelectedView();
                hideShadowView();
            }
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Only reached when Y != -1, so currentView is non-null for the cast below.
     */
    private void restoreSelected() {
        showShadowAt(currentView);
        if (lastPosition == playType) {
            addSelectedViewToLocation(currentView);
            TextView textView = (TextView) currentView;
            textView.setBackground(getContext().getResources().getDrawable(
                    R.drawable.category_selector_selected));
            textView.setTextColor(SkinResources.getColor2(getContext(), packageName, "filter_text_selected_color", R.color.filter_text_selected_color));
        }
    }

    public void setSelectedView(ImageView selectedView) {
        this.selectedView = selectedView;
    }

    /**
     * Places selectedView at the view's screen x and y, sized dp_195 by scroll_item_height, with
     * the skinned pressed background; nothing happens until setSelectedView has supplied it. In
     * programmatic mode it is hidden again when isFirstRowAligned returns false.
     */
    public final void addSelectedViewToLocation(View view) {
        if (view != null) {
            int x = 0;
            int y = 0;
            int[] positions = new int[2];
            view.getLocationOnScreen(positions);
            x = positions[0];
            y = positions[1];
            if (selectedView != null) {
                LogUtil
                        .info("ScrollTextItemPagerView addSelectedViewToLocation x "
                                + x + "，y " + y);
                selectedView.setFocusable(false);
                selectedView.setBackground(
                        SkinResources.getDrawable2(getContext(), packageName, "filter_btn_press", R.drawable.filter_btn_press));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) dimenOf(R.dimen.dp_195), (int) dimenOf(R.dimen.scroll_item_height));
                params.setMargins(x, y, 0, 0);
                selectedView.setVisibility(View.VISIBLE);
                selectedView.setLayoutParams(params);
                if (keyNavigating) {
                    boolean shouldUpdate = isFirstRowAligned();
                    LogUtil.info("ScrollTextItemPagerView addSelectedViewToLocation Location " + shouldUpdate);
                    if (shouldUpdate) {
                        selectedView.setVisibility(View.VISIBLE);
                    } else {
                        selectedView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * INVISIBLE rather than GONE, so the overlay keeps its place until the next placement sets new
     * params.
     */
    public final void hideSelectedView() {
        if (selectedView != null) {
            selectedView.setVisibility(View.INVISIBLE);
        }
    }
}
