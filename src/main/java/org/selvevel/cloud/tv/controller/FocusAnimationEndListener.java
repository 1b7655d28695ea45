/*
 * When a focus animation ends, it shows the controller's shadow layout at the view's position. It
 * does so only if no fling is running, the result grid has focus, and the view is still the grid's
 * selected item.
 */
package org.selvevel.cloud.tv.controller;

import android.animation.Animator;
import android.view.View;

final class FocusAnimationEndListener implements Animator.AnimatorListener {
    final SearchResultController controller;
    final View view;

    FocusAnimationEndListener(SearchResultController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The selected-view test drops stale ends: if focus moved on before this animation
        // finished or was cancelled, no shadow appears on the old item. Coordinates are truncated,
        // so x 120.7 becomes 120.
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
