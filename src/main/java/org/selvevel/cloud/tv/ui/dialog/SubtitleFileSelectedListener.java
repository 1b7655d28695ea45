/*
 * Passes selection changes in fileListView to its adapter as the highlighted position. It passes
 * -1 while the list lacks focus, so selection moves made without focus show no highlight.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import org.selvevel.cloud.tv.ui.adapter.OnlineSubtitleFileAdapter;
import org.selvevel.cloud.tv.ui.adapter.OnlineSubtitleListAdapter;

final class SubtitleFileSelectedListener
        implements AdapterView.OnItemSelectedListener {
    final SubtitlePopup popup;

    SubtitleFileSelectedListener(SubtitlePopup p) {
        this.popup = p;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Chooses the adapter the same way as SubtitleFileFocusListener: OnlineSubtitleListAdapter
        // outside file mode and OnlineSubtitleFileAdapter inside it. A mismatched adapter is
        // skipped.
        if (!this.popup.inFileMode) {
            ListAdapter adapter = this.popup.fileListView.getAdapter();
            if (adapter != null && (adapter instanceof OnlineSubtitleListAdapter)) {
                ((OnlineSubtitleListAdapter) this.popup.fileListView.getAdapter()).setSelectedPosition(!this.popup.fileListView.isFocused() ? -1 : position);
            }
        } else {
            ListAdapter adapter = this.popup.fileListView.getAdapter();
            if (adapter != null && (adapter instanceof OnlineSubtitleFileAdapter)) {
                ((OnlineSubtitleFileAdapter) this.popup.fileListView.getAdapter()).setSelectedPosition(!this.popup.fileListView.isFocused() ? -1 : position);
            }
        }
    }

    /**
     * Nothing happens when the selection clears, so the last highlight stays.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }
}
