/*
 * Posted 250 ms after each scrollLast call; it sets canScrollLast back to true so page-up moves
 * work again.
 */
package org.selvevel.cloud.tv.controller;

import renterix.me.vms.lib.util.LogUtil;

final class ResetLastFlagRunnable implements Runnable {
    final FileExplorerController owner;

    ResetLastFlagRunnable(FileExplorerController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.canScrollLast = true;
        LogUtil.info("FileExplorerController end  isLast " + owner.canScrollLast);
    }
}
