/*
 * Action callback that hides the search result controller's shadow when it is invoked.
 */
package org.selvevel.cloud.tv.controller;

final class ScrollIdleCallback implements org.selvevel.cloud.tv.ui.view.ActionListener {
    final SearchResultController controller;

    ScrollIdleCallback(SearchResultController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAction() {
        controller.hideShadow();
    }
}
