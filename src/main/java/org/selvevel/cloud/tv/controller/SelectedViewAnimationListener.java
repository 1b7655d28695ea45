/*
 * After an animation ends or is cancelled, shows the controller's shadow layout at the view's
 * truncated position. It does so only while no fling is active, the result grid holds focus, and
 * this view is still the grid's selected item, so a stale animation leaves no shadow behind.
 */
package org.selvevel.cloud.tv.controller;

import android.animation.Animator;
import android.view.View;

final class SelectedViewAnimationListener implements Animator.AnimatorListener {
    final SearchResultController controller;
    final View view;

    SelectedViewAnimationListener(SearchResultController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if ((!controller.active) && (controller.resultGrid.isFocused()) && (view.equals(controller.resultGrid.getSelectedView()))) {
            controller.shadowLayout.showAt(new int[]{(int) view.getX(), (int) view.getY()});
        }

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
