/*
 * Pauses the player when one exists and it is not playing an ad or live stream; otherwise does
 * nothing.
 */
package org.selvevel.cloud.tv.controller;

final class PlayerPauseTask implements Runnable {

    final PlayToController controller;

    PlayerPauseTask(PlayToController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (null != controller.player && !controller.player.isAdOrLivePlay())
            controller.player.pausePlayback();
    }

}
