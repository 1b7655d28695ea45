/*
 * Base controller for a focus-driven list screen. initView finds the list and the MainUpView
 * highlight frame, wires the focus, selection and click listeners, and installs the adapter, so it
 * must run before any of those listeners fire. One row is highlighted at a time: enlargeItem and
 * restoreItem record it in selectedView. shrinkSelectedItem fades that row back without clearing
 * the field, and its callers null it afterwards. Rows carry a SelectFragmentViewHolder as their
 * tag; untagged rows are recorded but not animated. Subclasses supply click, selection-change and
 * page-result handling.
 */
package org.selvevel.cloud.tv.controller;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.view.shadow.MainUpView;
import org.selvevel.cloud.tv.ui.view.shadow.OpenEffectBridge;

import renterix.me.vms.lib.util.AnimationUtil;
import renterix.me.vms.lib.util.ArgbEvaluator;
import renterix.me.vms.lib.util.LogUtil;

public abstract class SelectController extends AbstractController {
    /**
     * Row currently shown highlighted. enlargeItem and restoreItem set it, and the listeners set
     * it back to null after shrinking it.
     */
    protected View selectedView;
    /**
     * While true, the next enlargeItem applies the end colors and alphas at once instead of
     * animating them, then sets this to false.
     */
    protected boolean firstSelection = true;
    /**
     * Position recorded by the selection listener only while the list has focus; it stays -1 until
     * then.
     */
    protected int selectedPosition = -1;
    protected MainUpView mainUpView;
    protected OpenEffectBridge effectBridge;
    protected ListView listView;
    protected org.selvevel.cloud.tv.ui.adapter.SelectFragmentAdapter adapter;

    public SelectController(FragmentActivity activity, Handler mainHandler) {
        super(activity, mainHandler);
    }

    @Override
    public void init() {
        // Re-arms the instant first highlight each time the controller is initialised.
        firstSelection = true;
    }

    public void initView(View contentView) {
        listView = (ListView) contentView.findViewById(R.id.base_back_list);

        mainUpView = (MainUpView) contentView.findViewById(R.id.select_main_up_view);
        effectBridge = mainUpView.getEffectBridge();
        // Highlight frame moves take 250 ms, the same length as the text color animations below.
        effectBridge.setTranDurAnimTime(250);
        // getDimension returns pixels as a float, which is truncated here; for example 12.5
        // becomes 12. The value becomes both the top and bottom padding of the frame.
        int paddingTop = (int) activity.getResources().getDimension(R.dimen.select_item_padding_top);
        mainUpView.setDrawUpRectPadding(new Rect(0, paddingTop, 0, paddingTop));
        listView.setOnFocusChangeListener(new SelectFocusListener(this));
        listView.setOnItemSelectedListener(new SelectItemSelectedListener(this));
        listView.setOnItemClickListener(new SelectItemClickListener(this));
        adapter = new org.selvevel.cloud.tv.ui.adapter.SelectFragmentAdapter(activity);
        listView.setAdapter(adapter);
        // The effect widget starts hidden.
        effectBridge.setVisibleWidget(false);
        initUpRectDrawable();
    }

    /**
     * Called for clicks on every row except position 0, which pops the fragment back stack
     * instead.
     */
    public abstract void onItemClicked(View view, int position);

    public abstract void onSelectionChanged(int position);

    public abstract void onPageResult(int requestCode, int resultCode, Intent data);

    public void onScrollIdle(){};

    /**
     * Fades the highlighted row back over 250 ms: the label goes from opaque black to 60% white,
     * and if both check marks are visible their alphas swap (left 0 to 1, right 1 to 0). It
     * returns early for a null or untagged row and leaves selectedView unchanged.
     */
    protected final void shrinkSelectedItem() {
        LogUtil.info("SelectController doShrinkAnimation");
        if ((selectedView == null) || (null == selectedView.getTag())) {
            return;
        }

        org.selvevel.cloud.tv.ui.adapter.SelectFragmentViewHolder vh = (org.selvevel.cloud.tv.ui.adapter.SelectFragmentViewHolder) selectedView
                .getTag();
        TextView label = vh.label;
        ImageView checkLeft = vh.checkLeft;
        ImageView checkRight = vh.checkRight;

        LogUtil.info("SelectController doShrinkAnimation change");
        ObjectAnimator textColorAnim = ObjectAnimator.ofInt(label, "textColor",
                new int[] {
                        0xFF000000, 0x99FFFFFF
                });
        textColorAnim.setDuration(250);
        // Without a color evaluator, ofInt would step the packed int numerically and pass through
        // unrelated colors.
        textColorAnim.setEvaluator(new ArgbEvaluator());
        textColorAnim.start();

        LogUtil.info("AnimationUtil colorAnimRunNoSpeed()");
        // Only rows with both check marks visible get the swap; the marks on other rows keep their
        // alphas.
        if (vh.checkLeft.getVisibility() == View.VISIBLE && vh.checkRight.getVisibility() == View.VISIBLE) {
            AnimationUtil.alphaTogetherNoSpeed(checkLeft, 0.0F, 1.0F, checkRight, 1.0F, 0.0F);
        }
    }

    /**
     * Highlights itemView and records it as selectedView. On the first call after init it applies
     * the end state directly: black label, left mark alpha 0, right mark 1. On later calls the
     * label animates from 60% white to black over 250 ms with deceleration, and the marks
     * cross-fade to that same end state. A null or untagged view is recorded with no visual
     * change.
     */
    protected final void enlargeItem(View itemView) {
        LogUtil.info("SelectController doEnlargeAnimation");

        if ((itemView == null) || (null == itemView.getTag())) {
            selectedView = itemView;
            return;
        }

        org.selvevel.cloud.tv.ui.adapter.SelectFragmentViewHolder vh = (org.selvevel.cloud.tv.ui.adapter.SelectFragmentViewHolder) itemView
                .getTag();
        TextView label = vh.label;
        ImageView checkLeft = vh.checkLeft;
        ImageView checkRight = vh.checkRight;

        LogUtil.info("SelectController setOnItemSelectedListener  selectedPosition " + selectedPosition);

        LogUtil.info("SelectController doEnlargeAnimation change");
        LogUtil.info("SelectController doEnlargeAnimation isFirst1  " + firstSelection);

        if (firstSelection) {
            vh.label.setTextColor(Color.BLACK);
            if (vh.checkLeft.getVisibility() == View.VISIBLE && vh.checkRight.getVisibility() == View.VISIBLE) {
                vh.checkLeft.setAlpha(0.0F);
                vh.checkRight.setAlpha(1.0F);
            }

            firstSelection = false;
        } else {
            ObjectAnimator textColorAnim = ObjectAnimator.ofInt(label, "textColor", new int[] {
                    0x99FFFFFF, 0xFF000000
            });

            textColorAnim.setDuration(250);
            textColorAnim.setEvaluator(new ArgbEvaluator());
            textColorAnim.setInterpolator(new DecelerateInterpolator());
            textColorAnim.start();

            LogUtil.info("AnimationUtil colorAnimRun()");
            if (vh.checkLeft.getVisibility() == View.VISIBLE && vh.checkRight.getVisibility() == View.VISIBLE) {
                AnimationUtil.alphaTogetherDecelerate(checkLeft, 1.0F, 0.0F, checkRight, 0.0F, 1.0F);
            }
        }

        LogUtil.info("SelectController doEnlargeAnimation isFirst2  " + firstSelection);
        // Recorded last, so the next shrinkSelectedItem acts on this row.
        selectedView = itemView;
    }

    /**
     * Applies the highlighted end state at once and records itemView: black label, left mark alpha
     * 0, right mark 1. Unlike enlargeItem, it null-checks each holder view, ignores their
     * visibility and leaves firstSelection as it is.
     */
    protected final void restoreItem(View itemView) {
        LogUtil.info("SelectController doBackEnlargeAnimation");

        if ((itemView == null) || (null == itemView.getTag())) {
            selectedView = itemView;
            return;
        }

        org.selvevel.cloud.tv.ui.adapter.SelectFragmentViewHolder vh = (org.selvevel.cloud.tv.ui.adapter.SelectFragmentViewHolder) itemView
                .getTag();
        TextView label = vh.label;
        ImageView checkLeft = vh.checkLeft;
        ImageView checkRight = vh.checkRight;

        LogUtil.info("SelectController setOnItemSelectedListener  selectedPosition " + selectedPosition);
        if (label != null) {
            label.setTextColor(Color.BLACK);
            LogUtil.info("SelectController doBackEnlargeAnimation   text_view1 != null");
        }
        if (checkLeft != null) {
            checkLeft.setAlpha(0.0F);
        }
        if (checkRight != null) {
            checkRight.setAlpha(1.0F);
        }
        selectedView = itemView;
    }

    /**
     * Makes both check marks visible in the highlighted alpha state (left 0, right 1). It is
     * static, so it touches no controller state, and it does nothing for a null or untagged view.
     */
    protected static void showItemWidgets(View itemView) {
        LogUtil.info("SelectController onClick（）");
        if ((itemView == null) || (null == itemView.getTag())) {
            return;
        }

        org.selvevel.cloud.tv.ui.adapter.SelectFragmentViewHolder vh = (org.selvevel.cloud.tv.ui.adapter.SelectFragmentViewHolder) itemView
                .getTag();

        View checkLeft = vh.checkLeft;
        View checkRight = vh.checkRight;
        checkLeft.setVisibility(View.VISIBLE);
        checkRight.setVisibility(View.VISIBLE);
        checkLeft.setAlpha(0.0F);
        checkRight.setAlpha(1.0F);
    }

    /**
     * Loads the frame drawable into MainUpView and redraws it. An OutOfMemoryError while loading
     * is caught, printed and logged after a GC request, and the view does not receive the new
     * drawable.
     */
    @SuppressLint("NewApi")
    protected final void initUpRectDrawable() {
        try {
            if (mainUpView != null) {
                mainUpView.setUpRectDrawable(activity.getResources().getDrawable(R.drawable.up_rectangle));
                mainUpView.invalidate();
            }
        } catch (OutOfMemoryError localOutOfMemoryError) {
            localOutOfMemoryError.printStackTrace();
            Runtime.getRuntime().gc();
            LogUtil.error("AbstractController setViewResource e " + localOutOfMemoryError.getMessage());
        }
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
    }

    /**
     * Errors are ignored for every select controller; because the method is final, subclasses
     * cannot override it.
     */
    @Override
    public final void onError2(Exception ex, String from) {}

}
