/*
 * Moves the highlight and enlarged row to wherever the list selection lands in
 * AudioOutputController. With focus it records focusedPosition, points the overlay at the row and
 * shrinks the previous enlarged row before enlarging the new one. Without focus, or with nothing
 * selected, it shrinks and clears the enlarged row.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;

import org.selvevel.cloud.tv.settings.PreferenceStore;

final class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
    final AudioOutputController controller;

    ItemSelectionListener(AudioOutputController controller) {
        this.controller = controller;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Row of the active passthrough choice: 1 when the key is 1, 2 otherwise; only 2 blocks
        // rows past 2 of menu 7.
        int pastHroughValue = PreferenceStore.getInt("pasthrough", 0);
        byte defaultPosition;
        if (pastHroughValue == 1) {
            defaultPosition = 1;
        } else {
            defaultPosition = 2;
        }
        if (parent.hasFocus()) {
            // Without passthrough only the first two entries of the digital menu can be focused
            if (controller.menuType == 7 && defaultPosition == 2 && position > 2) {
                return;
            }
            controller.focusedPosition = position;
            controller.mainUpView.setFocusView(view, 1.0F);
            if (controller.selectedView != null) {
                controller.shrinkSelectedItem();
            }
            controller.enlargeItem(view);
        } else {
            if (controller.selectedView != null) {
                controller.shrinkSelectedItem();
                controller.selectedView = null;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        if (controller.selectedView != null) {
            controller.shrinkSelectedItem();
            controller.selectedView = null;
        }
    }
}
