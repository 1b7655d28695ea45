/*
 * Forwards selection moves in subtitleListView to its SubtitleSourceAdapter as the highlighted
 * position, or -1 while the list lacks focus.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import org.selvevel.cloud.tv.ui.adapter.SubtitleSourceAdapter;

final class SubtitleListSelectedListener
        implements AdapterView.OnItemSelectedListener {
    final SubtitlePopup popup;

    SubtitleListSelectedListener(SubtitlePopup p) {
        this.popup = p;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ((SubtitleSourceAdapter) this.popup.subtitleListView.getAdapter()).setSelectedPosition(!this.popup.subtitleListView.isFocused() ? -1 : position);
    }

    /**
     * Clearing the selection leaves the highlight unchanged.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }
}
