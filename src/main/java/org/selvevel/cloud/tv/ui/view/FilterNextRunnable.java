/*
 * When run, advances a FilterGirdView's selection by one item from its current selected position.
 */
package org.selvevel.cloud.tv.ui.view;

final class FilterNextRunnable implements Runnable {
    final FilterGirdView view;

    FilterNextRunnable(FilterGirdView girdView) {
        view = girdView;
    }

    @Override
    public void run() {
        view.setSelection(view.getSelectedItemPosition() + 1);
    }
}
