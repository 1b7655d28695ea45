/*
 * Listener that acts only when an animation ends, putting the search result item background
 * drawable back on the given view. The cancel, repeat and start callbacks do nothing, and the
 * stored controller is not read.
 */
package org.selvevel.cloud.tv.controller;

import android.animation.Animator;
import android.view.View;

import org.selvevel.cloud.tv.R;

final class BackgroundResetAnimListener implements Animator.AnimatorListener {
    final SearchResultController controller;
    final View view;

    BackgroundResetAnimListener(SearchResultController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel too, so an interrupted animation
        // still restores this background.
        view.setBackgroundResource(R.drawable.ic_search_result_item_bg);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
