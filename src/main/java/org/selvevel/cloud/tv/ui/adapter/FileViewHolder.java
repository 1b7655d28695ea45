/*
 * Holds the icon, badge and name views of one file row, kept in the row's tag by FileListAdapter.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class FileViewHolder {
	final FileListAdapter owner;

	public ImageView icon;
	public ImageView badge;
	public TextView name;

    public FileViewHolder(FileListAdapter owner) {
        this.owner = owner;
    }
}
