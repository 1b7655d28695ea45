/*
 * Runs the hiding step of the PlayCountDownDialog icon cycle. It steps counter back by one, fades
 * out the primary and secondary icons at that index, and posts showDelayTask after delayMs. When
 * counter is already zero it fades nothing and posts hideDelayTask instead.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;

import renterix.me.vms.lib.util.LogUtil;

final class ImageViewInvisibleRunnable
        implements Runnable {
    final PlayCountDownDialog dialog;

    ImageViewInvisibleRunnable(PlayCountDownDialog p) {
        this.dialog = p;
    }

    @Override
    public final void run() {
        LogUtil.info("PlayCountDownDialog  mImageViewInVisibeRun ImageViewPostion " + this.dialog.counter);
        if (this.dialog.primaryIcons != null && this.dialog.primaryIcons.size() > 0) {
            // counter is predecremented, so counter 3 fades the icons at index 2 and leaves
            // counter at 2. secondaryIcons needs an entry at every index used here.
            if (this.dialog.counter > 0) {
                this.dialog.startAlphaOutAnimation((View) this.dialog.primaryIcons.get(--this.dialog.counter));
                this.dialog.startAlphaOutAnimation((View) this.dialog.secondaryIcons.get(this.dialog.counter));
                this.dialog.handler.postDelayed(this.dialog.showDelayTask, this.dialog.delayMs);
            } else {
                this.dialog.handler.postDelayed(this.dialog.hideDelayTask, this.dialog.delayMs);
            }
        }
    }
}
