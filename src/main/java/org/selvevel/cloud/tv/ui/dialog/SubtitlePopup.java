/*
 * Bottom-anchored popup for picking an online subtitle, built from two lists: subtitleListView for
 * sources and fileListView for browsing. The caller supplies lists with setSubtitleLists and opens
 * the popup with showAt. The listener classes in this package read and change its package fields,
 * such as inFileMode, fileList and selectedUrl. They use these to switch fileListView between the
 * subtitle lists and one list's files, and to report picks through callback. highlightSelected
 * marks the chosen file as loaded when given its URL, and showLoading and hideLoading manage a
 * separate centered loading popup.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.SelveVelMode$OnlineSubtitleList;
import jsonrpc.api.call.model.SelveVelMode$OnlineSubtitleListFileList;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.domain.MediaSource;
import org.selvevel.cloud.tv.ui.adapter.OnlineSubtitleFileAdapter;
import org.selvevel.cloud.tv.ui.adapter.OnlineSubtitleListAdapter;
import org.selvevel.cloud.tv.ui.adapter.SubtitleSourceAdapter;
import org.selvevel.cloud.tv.ui.view.ChooseExternalSubtitlesView;

public final class SubtitlePopup extends PopupWindow implements View.OnClickListener {

    /**
     * Stops showAt from showing the popup twice. It is reset in dismiss.
     */
    private boolean showing;
    private CenteredPopupWindow loadingPopup;
    Activity activity;
    OnSubtitleSelectedListener callback;
    ListView subtitleListView;
    ListView fileListView;
    List<SelveVelMode$OnlineSubtitleList> subtitleLists;
    List<SelveVelMode$OnlineSubtitleListFileList> fileList;
    /**
     * URL of the last file picked. Repeat clicks on it are skipped, and highlightSelected compares
     * against it.
     */
    String selectedUrl;
    /**
     * False while fileListView shows the subtitle lists and true while it shows one list's files.
     * The click, focus and selection listeners all branch on it.
     */
    boolean inFileMode = false;
    AdapterView.OnItemClickListener subtitleClickListener;
    AdapterView.OnItemClickListener fileClickListener;
    String mediaId;
    String mediaName;
    String extra;
    SubtitleSourceAdapter subtitleAdapter;
    OnlineSubtitleListAdapter fileAdapter;
    private View contentView;

    public SubtitlePopup(Activity activity, String mediaId, OnSubtitleSelectedListener callback, String mediaName) {
        super();
        this.subtitleClickListener = new SubtitleListClickListener(this);
        this.fileClickListener = new SubtitleItemClickListener(this);
        this.activity = activity;
        this.callback = callback;
        this.mediaId = mediaId;
        this.mediaName = mediaName;
        this.extra = null;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height fitted to the
        // content.
        this.setWidth(-1);
        this.setHeight(-2);
        // Mode 2 is INPUT_METHOD_NOT_NEEDED, so the popup does not make room for a soft keyboard.
        this.setInputMethodMode(2);
        this.setAnimationStyle(R.style.animation_popu);

        // A background drawable is set because, on older platform releases, PopupWindow only
        // handles outside touches and back-key dismissal when it has one.
        this.setBackgroundDrawable(new BitmapDrawable(this.activity.getResources()));

        this.setFocusable(true);
        this.setOutsideTouchable(true);

        this.contentView = new ChooseExternalSubtitlesView(activity);
        this.subtitleListView = (ListView) contentView.findViewById(R.id.lv_subtitles);
        this.fileListView = (ListView) contentView.findViewById(R.id.lv_external_subtitles);
        this.setContentView(contentView);

        this.subtitleListView.setOnItemClickListener(subtitleClickListener);
        this.fileListView.setOnItemClickListener(fileClickListener);

        this.subtitleAdapter = new SubtitleSourceAdapter(activity);
        this.fileAdapter = new OnlineSubtitleListAdapter(activity);
        this.subtitleListView.setAdapter(subtitleAdapter);
        this.fileListView.setAdapter(fileAdapter);

        // The focus and selection listeners keep each adapter's highlight on the focused list
        // only.
        this.subtitleListView.setOnFocusChangeListener(new SubtitleListFocusListener(this));
        this.fileListView.setOnFocusChangeListener(new SubtitleFileFocusListener(this));

        this.subtitleListView.setOnItemSelectedListener(new SubtitleListSelectedListener(this));
        this.fileListView.setOnItemSelectedListener(new SubtitleFileSelectedListener(this));
    }

    public final void showAt(View parent) {
        // The parent must already be attached to a window, because showAtLocation uses its window
        // token.
        if (!this.showing && parent != null && parent.getWindowToken() != null) {
            this.showing = true;
            ArrayList<MediaSource> subtitles = new ArrayList<MediaSource>();
            MediaSource source = new MediaSource();
            source.url = activity.getResources().getString(R.string.no_subtitle);
            subtitles.add(source);
            // Each show resets the source list to the single "no subtitle" row and fileListView
            // to the subtitle lists.
            this.subtitleAdapter.setItems(subtitles, true);
            this.inFileMode = false;
            this.fileListView.setAdapter(this.fileAdapter);
            // 80 is Gravity.BOTTOM, so the popup sits at the bottom of the parent's window.
            this.showAtLocation(parent, 80, 0, 0);
        }
    }


    public final void setSubtitleLists(List<SelveVelMode$OnlineSubtitleList> list) {
        // A null or empty list is ignored, and the previous lists are kept.
        if (list != null && list.size() > 0) {
            this.subtitleLists = list;
            this.fileAdapter.setItems(list, true);
        }
    }

    public final void highlightSelected(String url) {
        // Only the currently selected URL is marked, and only while the file adapter is shown. Any
        // other URL is ignored.
        if (this.selectedUrl != null && this.selectedUrl.equals(url)) {
            ListAdapter adapter = this.fileListView.getAdapter();
            if (adapter != null && (adapter instanceof OnlineSubtitleFileAdapter)) {
                ((OnlineSubtitleFileAdapter) this.fileListView.getAdapter()).setLoaded(true);
                ((OnlineSubtitleFileAdapter) this.fileListView.getAdapter()).setSelectedUrl(this.selectedUrl);
            }
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Cleared after super.dismiss so that showAt can show the popup again.
        this.showing = false;
    }

    @Override
    public final void onClick(View v) {
        this.dismiss();
    }

    public final void showLoading() {
        // Skipped when the activity is finishing. Each call creates a new CenteredPopupWindow and
        // replaces the stored reference.
        if (this.activity != null && !this.activity.isFinishing()) {
            this.loadingPopup = new CenteredPopupWindow(this.activity);
            this.loadingPopup.showCentered();
        }
    }

    public final void hideLoading() {
        // Dismisses only the most recently created loading popup.
        if (this.loadingPopup != null && this.activity != null && !this.activity.isFinishing()) {
            this.loadingPopup.dismiss();
        }
    }
}
