/*
 * Redraws the clicked format row for the dtsHdEnabled flag after
 * AudioOutputController.onItemClicked has flipped it and, for the one build channel, possibly
 * changed the output mode. Being posted to the handler, it runs after the click handling returns
 * and reads the flag then.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.TextView;

import org.selvevel.cloud.tv.ui.adapter.SelectFragmentViewHolder;
import renterix.me.vms.lib.util.LogUtil;

final class DtsHdToggleTask implements Runnable {
    final AudioOutputController controller;
    final View view;

    DtsHdToggleTask(AudioOutputController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public final void run() {
        LogUtil.info("SelectController onClick（） type");
        if (view != null && view.getTag() != null) {
            SelectFragmentViewHolder viewHolder = (SelectFragmentViewHolder) view.getTag();
            TextView titleView = viewHolder.label;
            View firstCheckedView =viewHolder.checkLeft;
            View secondCheckedView = viewHolder.checkRight;
            // Flag on: both check marks visible, left transparent and right opaque. Flag off: the
            // alphas swap and both marks are hidden.
            if (controller.dtsHdEnabled) {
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
            // -16777216 is 0xFF000000, opaque black, set in both cases.
            viewHolder.label.setTextColor(-16777216);
        }
    }
}
