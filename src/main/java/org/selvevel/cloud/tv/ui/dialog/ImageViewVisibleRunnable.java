/*
 * Runs the showing step of the PlayCountDownDialog icon cycle. It fades in the primary and
 * secondary icons at counter, increments counter and posts hideDelayTask after delayMs. Once
 * counter reaches the size of primaryIcons it posts showDelayTask instead.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;

import renterix.me.vms.lib.util.LogUtil;

final class ImageViewVisibleRunnable
        implements Runnable {
    final PlayCountDownDialog dialog;

    ImageViewVisibleRunnable(PlayCountDownDialog p) {
        this.dialog = p;
    }

    @Override
    public final void run() {
        LogUtil.info("PlayCountDownDialog  mImageViewVisbieRun ImageViewPostion " + this.dialog.counter);
        if (this.dialog.primaryIcons != null && this.dialog.primaryIcons.size() > 0) {
            // With three icons, counter 0 fades in index 0 and becomes 1. At counter 3 nothing is
            // faded. secondaryIcons must be at least as long as primaryIcons.
            if (this.dialog.counter < this.dialog.primaryIcons.size()) {
                this.dialog.startAlphaInAnimation((View) this.dialog.primaryIcons.get(this.dialog.counter));
                this.dialog.startAlphaInAnimation((View) this.dialog.secondaryIcons.get(this.dialog.counter));
                this.dialog.counter++;
                this.dialog.handler.postDelayed(this.dialog.hideDelayTask, this.dialog.delayMs);
            } else {
                this.dialog.handler.postDelayed(this.dialog.showDelayTask, this.dialog.delayMs);
            }
        }
    }
}
