/*
 * Moves an AppManagerGridView's selection up one row by subtracting the column count from its
 * current position.
 */
package org.selvevel.cloud.tv.ui.view;

final class ScrollUpRunnable implements Runnable {
    final AppManagerGridView view;

    ScrollUpRunnable(AppManagerGridView girdView) {
        view = girdView;
    }

    @Override
    public void run() {
        view.setSelection(view.getSelectedItemPosition() - view.getNumColumns());
    }
}
