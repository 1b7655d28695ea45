/*
 * Listener for the zoom grid's up key on its first row; it asks the controller's
 * PlaybackController to play, and does nothing once the listener has been dropped.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.event.Refreshable;

final class FirstRowDpadUpListener implements Refreshable {
    final BaseMovieBarController ctlr;

    FirstRowDpadUpListener(BaseMovieBarController ctlr)
    {
        this.ctlr = ctlr;
    }

    @Override
    public final void refresh()
    {
        if (ctlr.listener != null)
        {
            ctlr.listener.play();
        }
    }
}
