/*
 * Click handling for the select list. Position 0 acts as a back entry and pops the activity's
 * fragment back stack. Every other position is passed with its row view to the controller's
 * onItemClicked.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;

final class SelectItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        if (arg2 == 0) {
            controller.activity.getSupportFragmentManager().popBackStack();
        } else {
            controller.onItemClicked(arg1, arg2);
        }
    }

    final SelectController controller;

    SelectItemClickListener(SelectController controller) {
        this.controller = controller;
    }
}
