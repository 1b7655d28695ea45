/*
 * When run, moves a FilterGirdView's selection back by one item from its current selected
 * position.
 */
package org.selvevel.cloud.tv.ui.view;

final class FilterPrevRunnable implements Runnable {
    final FilterGirdView view;

    FilterPrevRunnable(FilterGirdView girdView) {
        view = girdView;
    }

    @Override
    public void run() {
        view.setSelection(view.getSelectedItemPosition() - 1);
    }
}
