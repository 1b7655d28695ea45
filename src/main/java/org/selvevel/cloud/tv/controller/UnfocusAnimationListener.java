/*
 * Reverses a cast item's focus look: it restores the plain background when the unfocus animation
 * starts and hides the selected indicator when the animation ends.
 */
package org.selvevel.cloud.tv.controller;

import android.animation.Animator;
import android.view.View;

import org.selvevel.cloud.tv.R;

final class UnfocusAnimationListener
        implements Animator.AnimatorListener
{
    final CastAndPlotController ctlr;
    final View view;
    final View hiddenView;

    UnfocusAnimationListener(CastAndPlotController ctlr1, View view1, View view2)
    {
        ctlr = ctlr1;
        view = view1;
        hiddenView = view2;
    }

    public final void onAnimationStart(Animator animator)
    {
        // The background is swapped at the start rather than the end so the item stops looking
        // selected while it shrinks.
        view.setBackground(ctlr.activity.getResources().getDrawable(R.drawable.plot_normal));
    }

    public final void onAnimationRepeat(Animator animator)
    {
    }

    public final void onAnimationEnd(Animator animator)
    {
        // GONE is set only after the slide-down finishes, so the indicator stays visible while it
        // moves.
        hiddenView.setVisibility(View.GONE);
    }

    public final void onAnimationCancel(Animator animator)
    {
    }
}
