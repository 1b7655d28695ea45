/*
 * Listener that acts only when an animation ends, switching the given view to the focused item
 * background drawable. The other callbacks are empty, and the controller reference is kept but
 * never read.
 */
package org.selvevel.cloud.tv.controller;

import android.animation.Animator;
import android.view.View;

import org.selvevel.cloud.tv.R;

final class BackgroundSetAnimListener implements Animator.AnimatorListener {
    final SearchResultController controller;
    final View view;

    BackgroundSetAnimListener(SearchResultController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // This also runs after a cancel, since Android follows onAnimationCancel with
        // onAnimationEnd.
        view.setBackgroundResource(R.drawable.ic_popualr_search_item_focused);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
