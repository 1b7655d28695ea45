/*
 * Runs once posted by setDescription: hides the description layout when the controller's scroll
 * view is at its bottom, and shows it otherwise.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

final class DescriptionVisibilityTask implements Runnable {
    final MediaDetailsController controller;

    DescriptionVisibilityTask(MediaDetailsController mediadetailscontroller) {
        super();
        controller = mediadetailscontroller;
    }

    @Override
    public final void run() {
        controller.descriptionLayout.setVisibility(controller.scrollView.isAtBottom() ? View.GONE : View.VISIBLE);
    }
}
