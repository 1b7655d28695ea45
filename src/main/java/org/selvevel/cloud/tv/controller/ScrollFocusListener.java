package org.selvevel.cloud.tv.controller;

import android.view.View;

/**
 * While the scroll view has focus it shows a highlight background; otherwise the background is
 * transparent.
 */
final class ScrollFocusListener implements View.OnFocusChangeListener {
    final MediaDetailsController controller;

    ScrollFocusListener(MediaDetailsController mediadetailscontroller) {
        super();
        controller = mediadetailscontroller;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        controller.scrollView.setBackgroundResource(hasFocus ? 2131296271 : android.R.color.transparent);
    }
}
