/*
 * Moves a FilterGirdView's selection up one row by subtracting the column count, e.g. position 9
 * with 4 columns selects 5.
 */
package org.selvevel.cloud.tv.ui.view;

final class FilterPageUpRunnable implements Runnable {
    final FilterGirdView view;

    FilterPageUpRunnable(FilterGirdView girdView) {
        view = girdView;
    }

    @Override
    public void run() {
        view.setSelection(view.getSelectedItemPosition() - view.getNumColumns());
    }
}
