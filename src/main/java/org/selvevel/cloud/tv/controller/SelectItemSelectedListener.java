/*
 * Keeps the highlight on the selected row while the list has focus. It records the position, moves
 * the highlight frame, shrinks the previous row and enlarges the new one. Without focus, or when
 * nothing is selected, it shrinks the highlighted row and sets selectedView to null.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;

final class SelectItemSelectedListener implements AdapterView.OnItemSelectedListener {
    @Override
    public final void onItemSelected(AdapterView<?> parent, View itemView, int position, long itemid) {
        if (parent.hasFocus()) {
            controller.selectedPosition = position;
            controller.mainUpView.setFocusView(itemView, 1.0F);
            // selectedView is not cleared here, because enlargeItem overwrites it right after.
            if (controller.selectedView != null) {
                controller.shrinkSelectedItem();
            }

            controller.enlargeItem(itemView);
        } else if (controller.selectedView != null) {
            controller.shrinkSelectedItem();
            controller.selectedView = null;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        if (controller.selectedView != null) {
            controller.shrinkSelectedItem();
            controller.selectedView = null;
        }
    }

    final SelectController controller;

    SelectItemSelectedListener(SelectController controller) {
        this.controller = controller;
    }
}
