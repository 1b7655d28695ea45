/*
 * When run, moves a ChannelItemZoomGridView's selection one item forward from its currently
 * selected position.
 */
package org.selvevel.cloud.tv.ui.view;

final class ChannelNextRunnable implements Runnable {
    final ChannelItemZoomGridView view;

    ChannelNextRunnable(ChannelItemZoomGridView girdView) {
        view = girdView;
    }

    @Override
    public void run() {
        view.setSelection(view.getSelectedItemPosition() + 1);
    }
}
