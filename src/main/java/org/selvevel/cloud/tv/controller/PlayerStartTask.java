/*
 * Resumes the player when one exists and it is not playing an ad or live stream; otherwise does
 * nothing.
 */
package org.selvevel.cloud.tv.controller;

final class PlayerStartTask implements Runnable {

    final PlayToController controller;

    PlayerStartTask(PlayToController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (null != controller.player && !controller.player.isAdOrLivePlay())
            controller.player.resumePlayback();
    }

}
