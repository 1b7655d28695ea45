/*
 * Focus listener that bindViews attaches to the scroll view: the view gets the c_2b2b2b colour
 * background while focused and a transparent one when focus leaves.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

import org.selvevel.cloud.tv.R;

final class ScrollFocusListener implements View.OnFocusChangeListener {
    final MediaDetailsController controller;

    ScrollFocusListener(MediaDetailsController mediadetailscontroller) {
        super();
        controller = mediadetailscontroller;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        controller.scrollView.setBackgroundResource(hasFocus ? R.color.c_2b2b2b : android.R.color.transparent);
    }
}
