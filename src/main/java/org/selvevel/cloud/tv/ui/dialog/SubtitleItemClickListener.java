/*
 * Handles clicks in fileListView, which works as a two-level browser. At the top level, a click
 * opens the chosen subtitle list. It builds a file list headed by a ".." entry, shows it with a
 * new OnlineSubtitleFileAdapter, and appends the list's name to the source list. Inside a list,
 * position 0 goes back to the top level. Any other position selects that file and reports it to
 * the popup callback, unless it is already the selected URL.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$OnlineSubtitleList;
import jsonrpc.api.call.model.SelveVelMode$OnlineSubtitleListFileList;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.selvevel.cloud.tv.domain.MediaSource;
import org.selvevel.cloud.tv.ui.adapter.OnlineSubtitleFileAdapter;

final class SubtitleItemClickListener
        implements AdapterView.OnItemClickListener {
    final SubtitlePopup popup;

    SubtitleItemClickListener(SubtitlePopup p) {
        this.popup = p;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!this.popup.inFileMode) {
            this.popup.inFileMode = true;
            // Rebuilt on each open, so positions in the file view match indexes into fileList.
            popup.fileList = new ArrayList<SelveVelMode$OnlineSubtitleListFileList>();
            // First entry ".." leads back to the subtitle lists.
            ObjectMapper objectMapper = new ObjectMapper();
            ObjectNode obj = objectMapper.createObjectNode();
            obj.put("name", "..");
            obj.put("downloadurl", "..");
            // Built from an ObjectNode in the same way as the real entries, so the placeholder has
            // the same type and sits in the same list.
            SelveVelMode$OnlineSubtitleListFileList file = new SelveVelMode$OnlineSubtitleListFileList(obj);
            popup.fileList.add(file);

            // position indexes subtitleLists directly. This holds because setSubtitleLists gave
            // fileAdapter that same list.
            SelveVelMode$OnlineSubtitleList videoUrl = this.popup.subtitleLists.get(position);
            for (SelveVelMode$OnlineSubtitleListFileList fileListFileList : videoUrl.files) {
                popup.fileList.add(fileListFileList);
            }

            OnlineSubtitleFileAdapter adapter = new OnlineSubtitleFileAdapter(popup.activity);
            popup.fileListView.setAdapter(adapter);
            adapter.setItems(popup.fileList, true);


            // The list name is appended as a second source row, after the "no subtitle" row that
            // showAt puts first. Both back paths remove index 1 to undo this.
            List<MediaSource> sources = this.popup.subtitleAdapter.getItems();
            MediaSource source = new MediaSource();
            source.url = this.popup.subtitleLists.get(position).name;
            sources.add(source);
            this.popup.subtitleAdapter.setItems(sources, true);
        } else if (position == 0) {
            this.popup.inFileMode = false;
            this.popup.fileListView.setAdapter(this.popup.fileAdapter);
            List<MediaSource> sources = this.popup.subtitleAdapter.getItems();
            if (sources != null) {
                sources.remove(1);
                this.popup.subtitleAdapter.setItems(sources, true);
            }
        } else {
            // Positions 1 and above are real files. Clicking the file that is already selected
            // does nothing.
            String url = this.popup.fileList.get(position).downloadUrl;
            if (!url.equals(this.popup.selectedUrl)) {
                this.popup.selectedUrl = url;
                ListAdapter adapter = this.popup.fileListView.getAdapter();
                // The highlight and callback change only while the file adapter is installed.
                // setLoaded(false) stays in effect until highlightSelected receives this same URL.
                if (adapter != null && (adapter instanceof OnlineSubtitleFileAdapter)) {
                    ((OnlineSubtitleFileAdapter) this.popup.fileListView.getAdapter()).setLoaded(false);
                    ((OnlineSubtitleFileAdapter) this.popup.fileListView.getAdapter()).setSelectedUrl(this.popup.selectedUrl);
                    if (this.popup.callback != null) {
                        this.popup.callback.onSubtitleSelected(popup.fileList.get(position).name, popup.fileList.get(position).downloadUrl, popup.mediaId, popup.mediaName, popup.extra);
                    }
                }
            }
        }
    }
}
