/*
 * Keeps the adapter highlight in fileListView in step with focus. When the list gains focus, the
 * adapter gets the current selected position. When it loses focus, the adapter gets -1.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;
import android.widget.ListAdapter;

import org.selvevel.cloud.tv.ui.adapter.OnlineSubtitleFileAdapter;
import org.selvevel.cloud.tv.ui.adapter.OnlineSubtitleListAdapter;

final class SubtitleFileFocusListener
        implements View.OnFocusChangeListener {
    final SubtitlePopup popup;

    SubtitleFileFocusListener(SubtitlePopup p) {
        this.popup = p;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int index = -1;
        // The adapter in place depends on inFileMode: OnlineSubtitleListAdapter at the top level
        // and OnlineSubtitleFileAdapter inside a list. The instanceof check skips the call when
        // the installed adapter is not the expected one.
        if (!this.popup.inFileMode) {
            ListAdapter adapter = this.popup.fileListView.getAdapter();
            if (adapter != null && (adapter instanceof OnlineSubtitleListAdapter)) {
                ((OnlineSubtitleListAdapter) this.popup.fileListView.getAdapter()).setSelectedPosition(hasFocus ? this.popup.fileListView.getSelectedItemPosition() : index);
            }
        } else {
            ListAdapter adapter = this.popup.fileListView.getAdapter();
            if (adapter != null && (adapter instanceof OnlineSubtitleFileAdapter)) {
                ((OnlineSubtitleFileAdapter) this.popup.fileListView.getAdapter()).setSelectedPosition(hasFocus ? this.popup.fileListView.getSelectedItemPosition() : index);
            }
        }
    }
}
