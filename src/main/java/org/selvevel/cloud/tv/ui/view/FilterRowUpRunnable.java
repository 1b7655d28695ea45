/*
 * Moves a ChannelItemZoomGridView's selection up one row by subtracting the column count from its
 * current position.
 */
package org.selvevel.cloud.tv.ui.view;

final class FilterRowUpRunnable implements Runnable {
    final ChannelItemZoomGridView view;

    FilterRowUpRunnable(ChannelItemZoomGridView girdView) {
        view = girdView;
    }

    @Override
    public void run() {
        view.setSelection(view.getSelectedItemPosition() - view.getNumColumns());
    }
}
