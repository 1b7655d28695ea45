/*
 * Click handler for subtitleListView. While a subtitle list is open, any click here returns
 * fileListView to the list of subtitle lists.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import org.selvevel.cloud.tv.domain.MediaSource;

final class SubtitleListClickListener implements AdapterView.OnItemClickListener {
    final SubtitlePopup popup;

    SubtitleListClickListener(SubtitlePopup p) {
        this.popup = p;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Leave the file level and go back to the subtitle lists.
        if (this.popup.inFileMode) {
            this.popup.inFileMode = false;
            this.popup.fileListView.setAdapter(this.popup.fileAdapter);
            // Removing index 1 drops the list-name row added on open and leaves the "no subtitle"
            // row. At the top level the click changes nothing.
            List<MediaSource> sources = this.popup.subtitleAdapter.getItems();
            if (sources != null) {
                sources.remove(1);
                this.popup.subtitleAdapter.setItems(sources, true);
            }
        }
    }
}
