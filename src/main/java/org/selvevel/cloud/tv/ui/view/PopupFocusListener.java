/*
 * Turns the left category list's selected-row highlight on when the list gains focus and off when
 * it loses focus.
 */
package org.selvevel.cloud.tv.ui.view;

import android.view.View;

final class PopupFocusListener implements View.OnFocusChangeListener {
    final SubtitleStylePopup popup;

    PopupFocusListener(SubtitleStylePopup subtitleStylePopup) {
        popup = subtitleStylePopup;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        popup.leftAdapter.setHighlightSelected(hasFocus);
    }
}
