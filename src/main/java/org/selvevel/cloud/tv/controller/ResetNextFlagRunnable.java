/*
 * Posted 250 ms after each scrollNext call; it sets canScrollNext back to true so page-down moves
 * work again.
 */
package org.selvevel.cloud.tv.controller;

import renterix.me.vms.lib.util.LogUtil;

final class ResetNextFlagRunnable implements Runnable {
    final FileExplorerController owner;

    ResetNextFlagRunnable(FileExplorerController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.canScrollNext = true;
        LogUtil.info("FileExplorerController end  isNext " + owner.canScrollNext);
    }
}
