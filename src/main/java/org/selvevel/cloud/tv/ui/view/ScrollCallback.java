/*
 * Receives TouchScroller's scroll lifecycle: start, per-step deltas, stop and finish.
 */
package org.selvevel.cloud.tv.ui.view;

public interface ScrollCallback {
    void onScrollStart();

    void onScrollBy(int deltaY);

    void onScrollStopped();

    void onScrollFinished();
}
