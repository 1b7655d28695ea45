/*
 * Fills a detail screen with a horizontal row of cast names and a scrollable plot text, both read
 * from the activity's intent. The calls must come in order: the constructor, then init (adapter
 * and data), then bindViews (views and listeners), then updateCasts (fills or hides each part). As
 * BoundaryChecker, it moves focus between the two parts: isAtEnd goes down from the focused cast
 * item to the plot, and isAtStart goes back up once the plot is scrolled to its top.
 * onCastFocusChanged animates each cast item as focus arrives or leaves, and
 * FocusAnimationListener and UnfocusAnimationListener finish the background and indicator changes.
 * release cancels the delayed first-item focus.
 */
package org.selvevel.cloud.tv.controller;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;


import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.adapter.CastAdapter;
import org.selvevel.cloud.tv.ui.adapter.CastViewHolder;
import org.selvevel.cloud.tv.ui.adapter.OnCastFocusChangedListener;
import org.selvevel.cloud.tv.ui.view.BoundaryChecker;
import org.selvevel.cloud.tv.ui.view.CustomCastAndPlotView;
import org.selvevel.cloud.tv.ui.view.HorizonalCenterRecycleView;

import renterix.me.vms.lib.util.AnimationUtil;
import renterix.me.vms.lib.util.LogUtil;

@SuppressLint("NewApi")
public final class CastAndPlotController
        extends AbstractController
        implements OnCastFocusChangedListener, BoundaryChecker
{

    public CastAndPlotController(FragmentActivity ctx, Handler handlers)
    {
        super(ctx, handlers);
        // Starts with an empty list so casts is not null before init runs.
        casts = new ArrayList();
    }

    @Override
    public final void init()
    {
        castAdapter = new CastAdapter(activity);
        // Replaces the constructor's list. If the intent has no such extra the field becomes null,
        // and updateCasts then treats it like an empty list.
        casts = (ArrayList)activity.getIntent().getSerializableExtra("file_casts");
        plot = activity.getIntent().getStringExtra("movie_plot");
    }

    public final void bindViews(View root)
    {
        ((CustomCastAndPlotView)root).setOnCustomCastAndPlotViewFocusedListener(this);
        castAdapter.setOnCastFocusChangedListener(this);
        castRecyclerView = (HorizonalCenterRecycleView)root.findViewById(R.id.cast);
        FragmentActivity context = activity;
        layoutManager = new LinearLayoutManager(context);
        // 0 is LinearLayoutManager.HORIZONTAL, which lays the cast out as a single row.
        layoutManager.setOrientation(0);
        castRecyclerView.setLayoutManager(layoutManager);
        castRecyclerView.setManager(layoutManager);
        int spridge = activity.getResources().getDimensionPixelSize(R.dimen.cast_recycler_view_spridging);
        castRecyclerView.setSpacing(spridge);
        plotView = (TextView)root.findViewById(R.id.detail_plot);
        // Lets the plot scroll inside its own bounds; isAtStart uses getScrollY to tell when it
        // has reached the top.
        plotView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public final void updateCasts()
    {
        if (casts != null && casts.size() > 0)
        {
            castAdapter.setCasts(casts);
            castRecyclerView.setAdapter(castAdapter);
            castAdapter.notifyDataSetChanged();
            // The 200 ms delay gives the recycler time to lay out its children after setAdapter,
            // and FocusFirstChildRunnable still checks that children exist before it requests
            // focus.
            handler.postDelayed(new FocusFirstChildRunnable(this), 200L);
        } else
        {
            // INVISIBLE keeps the row's space in the layout, and the visibility checks in
            // isAtStart and isAtEnd stop focus moving into an empty row.
            castRecyclerView.setVisibility(View.INVISIBLE);
        }
        if (TextUtils.isEmpty(plot))
        {
            plotView.setVisibility(View.INVISIBLE);
        } else
        {
            plotView.setText(plot);
        }
    }

    @Override
    public final void pause()
    {
        super.pause();
    }

    @Override
    public final void resume()
    {
        super.resume();
    }

    /**
     * Drops the pending first-child focus request, so it cannot run after the screen is gone.
     */
    public final void release()
    {
        // Passing null clears every callback and message pending on this handler, not only
        // FocusFirstChildRunnable.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onError2(Exception exc, String methodname)
    {
    }

    @Override
    public final boolean isAtStart()
    {
        // Focus goes up only once the plot sits at scroll 0; otherwise it stays on the plot. The
        // target child index comes from the last run of isAtEnd, and the method returns true on
        // every path.
        if (plotView.isFocused())
        {
            LogUtil.info((new StringBuilder("CastAndPlotController  plotTextView.getScrollY() ==")).append(plotView.getScrollY()).toString());
            if (plotView.getScrollY() == 0)
            {
                LogUtil.info("CastAndPlotController  plotTextView.getScrollY() == 0  plotTextView.isFocused()  up");
                if (castRecyclerView.getVisibility() == View.VISIBLE)
                    castRecyclerView.getChildAt(focusedChildIndex).requestFocus();
            } else
            {
                LogUtil.info("CastAndPlotController  plotTextView.getScrollY() != 0  plotTextView.isFocused()  up");
            }
        }
        return true;
    }

    @Override
    public final boolean isAtEnd()
    {
        LinearLayoutManager mgr = layoutManager;
        int count = mgr.getItemCount();
        int firstVisibleItem = mgr.findFirstVisibleItemPosition();
        LogUtil.info((new StringBuilder("CastAndPlotController  count:")).append(count).toString());
        // Turns the adapter position into a child index for getChildAt. Example: 10 items,
        // focusPosition 7 and first visible item 5 give child index 7 - 5 = 2; the clamp keeps the
        // position between 0 and count - 1.
        focusedChildIndex = Math.max(0, Math.min(count - 1, focusPosition)) - firstVisibleItem;
        // Focus moves down to the plot only when that child itself holds focus and the plot is
        // shown.
        if (castRecyclerView.getVisibility() == View.VISIBLE && castRecyclerView.getChildAt(focusedChildIndex).isFocused() && plotView.getVisibility() == View.VISIBLE)
        {
            LogUtil.info((new StringBuilder("CastAndPlotController  mRecyclerView.getChildAt(")).append(focusPosition).append(")isFocused()  down").toString());
            plotView.requestFocus();
        } else
        {
            LogUtil.info((new StringBuilder("CastAndPlotController  mRecyclerView.getChildAt(")).append(focusPosition).append(")isNotFocused()  down").toString());
        }
        return true;
    }

    @Override
    public final void onCastFocusChanged(View view, Boolean aboolean, Integer integer)
    {
        CastViewHolder holder = new CastViewHolder(view);
        RelativeLayout itemView = holder.itemLayout;
        View selectedView = holder.selectedView;
        RelativeLayout castLayout = holder.castLayout;
        // On focus gain the item grows to 1.233 x 1.2368 while the selected indicator slides up
        // from translationY 100 to 0; focusPosition is recorded first, so isAtEnd and
        // FocusAnimationListener see the new position.
        if (aboolean.booleanValue())
        {
            if (integer != null)
            {
                castRecyclerView.centerItem(integer.intValue());
            }
            focusPosition = integer.intValue();
            selectedView.setVisibility(View.VISIBLE);
            float startscaleX = 1.0F;
            float toscaleX = 1.233F;
            float startscaleY = 1.0F;
            float toscaleY = 1.2368F;
            float startTranslationY = 100F;
            float toTranslationY = 0.0F;
            Animator.AnimatorListener listener = new FocusAnimationListener(this, holder, integer, castLayout);
            AnimationUtil.scaleAndTranslate(itemView, startscaleX, toscaleX, startscaleY, toscaleY, selectedView, startTranslationY, toTranslationY, listener);
        } else
        {
            // Runs the same animation in reverse; UnfocusAnimationListener resets the background
            // when it starts and hides the indicator when it ends.
            AnimationUtil.scaleAndTranslate(itemView, 1.233F, 1.0F, 1.2368F, 1.0F, selectedView, 0.0F, 100F, new UnfocusAnimationListener(this, castLayout, selectedView));
            return;
        }
    }

    private CastAdapter castAdapter;
    private LinearLayoutManager layoutManager;
    private ArrayList<String> casts;
    private String plot;
    private TextView plotView;
    /**
     * Package-private because FocusFirstChildRunnable and FocusAnimationListener read this field
     * and focusPosition directly.
     */
    HorizonalCenterRecycleView castRecyclerView;
    int focusPosition;
    /**
     * Child index computed by isAtEnd and read by isAtStart.
     */
    private int focusedChildIndex;
}
