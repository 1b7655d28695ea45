/*
 * Moves a FilterGirdView's selection one row down, clamped to the last visible position, e.g.
 * selected 5 with 4 columns and last visible 7 selects 7.
 */
package org.selvevel.cloud.tv.ui.view;

final class FilterPageDownRunnable implements Runnable {
    final FilterGirdView view;

    FilterPageDownRunnable(FilterGirdView girdView) {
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
