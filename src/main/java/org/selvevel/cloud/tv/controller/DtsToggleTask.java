/*
 * Redraws the clicked format row for the dtsEnabled flag after AudioOutputController.onItemClicked
 * has flipped it. The controller posts it to its handler, so it runs once the click handling has
 * returned and reads the flag's value at run time.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.TextView;

import org.selvevel.cloud.tv.ui.adapter.SelectFragmentViewHolder;
import renterix.me.vms.lib.util.LogUtil;

final class DtsToggleTask implements Runnable {
    final AudioOutputController controller;
    final View view;

    DtsToggleTask(AudioOutputController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public final void run() {
        LogUtil.info("SelectController onClick（） type");
        if (view != null && view.getTag() != null) {
            SelectFragmentViewHolder viewHolder = (SelectFragmentViewHolder) view.getTag();
            TextView titleView = viewHolder.label;
            View firstCheckedView = viewHolder.checkLeft;
            View secondCheckedView = viewHolder.checkRight;
            // Flag on: both check marks visible, the left one transparent and the right one
            // opaque. Flag off: the alphas swap and both marks are hidden.
            if (controller.dtsEnabled) {
                firstCheckedView.setVisibility(View.VISIBLE);
                secondCheckedView.setVisibility(View.VISIBLE);
                firstCheckedView.setAlpha(0.0F);
                secondCheckedView.setAlpha(1.0F);
                LogUtil.info("SelectController onClick（） type  title");
            } else {
                firstCheckedView.setAlpha(1.0f);
                secondCheckedView.setAlpha(0.0f);
                firstCheckedView.setVisibility(View.INVISIBLE);
                secondCheckedView.setVisibility(View.INVISIBLE);
            }
            // -16777216 is 0xFF000000, opaque black, whatever the flag.
            viewHolder.label.setTextColor(-16777216);
        }
    }
}
