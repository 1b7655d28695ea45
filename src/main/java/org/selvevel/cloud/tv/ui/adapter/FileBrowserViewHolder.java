/*
 * Holds the container, icon and title views of one file browser row, found once when the holder is
 * built from the inflated view. FileBrowserAdapter later sets the icon's tag to the layout's
 * default drawable so a rebind can restore it.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

public final class FileBrowserViewHolder extends RecyclerView.ViewHolder{
    final FileBrowserAdapter owner;

	public RelativeLayout container;
	public ImageView icon;
	public TextView title;

    public FileBrowserViewHolder(FileBrowserAdapter owner, View view) {
		super(view);
        this.owner = owner;
		this.container = (RelativeLayout) view.findViewById(R.id.filebrowser_container);
		this.icon = (ImageView) view.findViewById(R.id.filebrowser_icon);
		this.title = (TextView) view.findViewById(R.id.filebrowser_title);
	}
}
