/*
 * Keeps at most one scaled-up item on the search result controller in step with grid selection.
 * While the adapter view has focus, the previous focused item is scaled down before the new one is
 * scaled up. Without focus, or when nothing is selected, the current item is scaled down and focus
 * is reset.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;

/**
 * Controller item select listener
 * add scaling animation
 */
final class ControllerItemSelectListener implements AdapterView.OnItemSelectedListener {
    final SearchResultController controller;

    ControllerItemSelectListener(SearchResultController controller) {
        this.controller = controller;
    }

    @Override
    public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        if (arg0.hasFocus()) {
            // This check means scaleDown runs only when a previously focused item exists to
            // shrink.
            if (controller.focusedView != null) {
                controller.scaleDown();
            }
            controller.scaleUp(arg1);
        } else {
            if (controller.focusedView != null) {
                controller.scaleDown();
                controller.resetFocus();
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> arg0) {
        if (controller.focusedView != null) {
            controller.scaleDown();
            controller.resetFocus();
        }
    }
}
