/*
 * Moves a ChannelItemZoomGridView's selection one row down but never past the last visible
 * position, e.g. 2 plus 4 columns with last visible 5 selects 5.
 */
package org.selvevel.cloud.tv.ui.view;

final class FilterRowDownRunnable implements Runnable {
    final ChannelItemZoomGridView view;

    FilterRowDownRunnable(ChannelItemZoomGridView girdView) {
        view = girdView;
    }

    @Override
    public void run() {
        int index = Math.min(
                view.getSelectedItemPosition() + view.getNumColumns(),
                view.getLastVisiblePosition()
        );
        view.setSelection(index);
    }
}
