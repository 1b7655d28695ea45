/*
 * When run, moves a ChannelItemZoomGridView's selection one item back from its currently selected
 * position.
 */
package org.selvevel.cloud.tv.ui.view;

final class ChannelPrevRunnable implements Runnable {
    final ChannelItemZoomGridView view;

    ChannelPrevRunnable(ChannelItemZoomGridView girdView) {
        view = girdView;
    }

    @Override
    public void run() {
        view.setSelection(view.getSelectedItemPosition() - 1);
    }
}
