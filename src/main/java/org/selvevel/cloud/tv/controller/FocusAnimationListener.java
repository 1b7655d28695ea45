/*
 * Ends the focus-gain animation of a cast item by giving its cast layout the selected background,
 * but only if the item still belongs to the same position and still has focus.
 */
package org.selvevel.cloud.tv.controller;

import android.animation.Animator;
import android.view.View;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.adapter.CastViewHolder;

import renterix.me.vms.lib.util.LogUtil;

final class FocusAnimationListener
        implements Animator.AnimatorListener
{
    final CastAndPlotController ctlr;
    final CastViewHolder holder;
    final Integer position;
    final View view;

    FocusAnimationListener(CastAndPlotController ctlr1, CastViewHolder holder1, Integer integer, View view1)
    {
        ctlr = ctlr1;
        holder = holder1;
        position = integer;
        view = view1;
    }

    public final void onAnimationStart(Animator animator)
    {
    }

    public final void onAnimationRepeat(Animator animator)
    {
    }

    public final void onAnimationEnd(Animator animator)
    {
        LogUtil.info((new StringBuilder("CastAndPlotController  onAnimationEnd  focusPos ==")).append(ctlr.focusPosition).toString());
        // The position was captured when the animation started; comparing it with the item view's
        // current tag, and checking focus, keeps a late callback from marking an item that was
        // rebound to another position or has already lost focus.
        if (position.equals(holder.itemView.getTag()) && holder.itemView.isFocused())
            view.setBackgroundResource(R.drawable.selected);
    }

    public final void onAnimationCancel(Animator animator)
    {
    }
}
