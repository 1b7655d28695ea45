/*
 * Passes the selected source row to the adapter while subtitleListView has focus, and -1 when
 * focus leaves. The adapter is cast directly, so subtitleListView must hold a
 * SubtitleSourceAdapter.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;

import org.selvevel.cloud.tv.ui.adapter.SubtitleSourceAdapter;

final class SubtitleListFocusListener
        implements View.OnFocusChangeListener {
    final SubtitlePopup popup;

    SubtitleListFocusListener(SubtitlePopup p) {
        this.popup = p;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        ((SubtitleSourceAdapter) this.popup.subtitleListView.getAdapter()).setSelectedPosition(hasFocus ? this.popup.subtitleListView.getSelectedItemPosition() : -1);
    }
}
