/*
 * Keeps the highlight in step with the audio list's focus: gaining focus points the overlay at the
 * list's selected row and enlarges it, or shrinks the last enlarged row if none is selected;
 * losing focus shrinks that row and clears selectedView.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

final class ListFocusListener2 implements View.OnFocusChangeListener {
    final AudioOutputController controller;

    ListFocusListener2(AudioOutputController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            View focusedView = controller.listView.getSelectedView();
            controller.mainUpView.setFocusView(focusedView, 1.0F);
            if (focusedView != null) {
                controller.enlargeItem(focusedView);
            } else if (controller.selectedView != null) {
                controller.shrinkSelectedItem();
                controller.selectedView = null;
            }
        } else if (controller.selectedView != null) {
            controller.shrinkSelectedItem();
            controller.selectedView = null;
        }
    }
}
