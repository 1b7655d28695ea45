/*
 * Focus listener for the select list. On gaining focus it moves the highlight frame to the current
 * row and enlarges that row; if no row is selected, it shrinks and forgets any previously
 * highlighted row. On losing focus it shrinks the highlighted row and clears it.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

final class SelectFocusListener implements View.OnFocusChangeListener {
    final SelectController controller;

    SelectFocusListener(SelectController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            View curitemview = controller.listView.getSelectedView();
            // setFocusView is called even when no row is selected and the view is null.
            controller.mainUpView.setFocusView(curitemview, 1.0F);
            if (curitemview != null) {
                controller.enlargeItem(curitemview);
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
