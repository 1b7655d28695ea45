/*
 * Shows ServerFile entries in a RecyclerView and reports clicks and focus changes to an
 * OnItemActionListener. An entry of type 5 gets a folder icon picked by comparing its name against
 * localized strings. Every other entry shows the icon the layout defines, which each holder saves
 * in the icon's tag when it is created. The click and focus listeners read the listener field only
 * when they fire, so setListener can be called after binding.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.selvevel.cloud.tv.R;
import renterix.me.vms.lib.domain.ServerFile;
import renterix.me.vms.lib.util.LogUtil;

public final class FileBrowserAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ServerFile> items;
    /**
     * Package-private so ItemClickListener and ItemFocusListener can read it; while it is null,
     * events are dropped.
     */
    OnItemActionListener listener;

    public FileBrowserAdapter(Context context) {
        this.context = context;
    }

    public final List<ServerFile> getItems() {
        return this.items;
    }

    public final void setItems(List<ServerFile> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.filebrowser_item, parent, false);
        FileBrowserViewHolder holder = new FileBrowserViewHolder(this, convertView);
        // Saves the layout's default icon before any bind can replace it, so later binds can
        // restore it.
        holder.icon.setTag(holder.icon.getDrawable());
        return holder;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder1, int position) {
        FileBrowserViewHolder viewHolder = (FileBrowserViewHolder) viewHolder1;
        ServerFile file = this.items.get(position);
        String title = file.getName();

        LogUtil.info("FileBrowserAdapter title" + title);
        viewHolder.title.setText(title);
        // The picture label matches as a prefix, while the others must match exactly. A type 5
        // entry whose name matches none of them gets the plain folder icon.
        if (file.getType() == 5 && title != null) {
            if (title.equals(this.context.getResources().getString(R.string.local_device_music))) {
                viewHolder.icon.setImageResource(R.drawable.ic_folder_music);
            } else if (title.startsWith(this.context.getResources().getString(R.string.local_device_picture))) {
                viewHolder.icon.setImageResource(R.drawable.ic_folder_pictures);
            } else if (title.equals(this.context.getResources().getString(R.string.local_device_video))) {
                viewHolder.icon.setImageResource(R.drawable.ic_folder_movie);
            } else {
                viewHolder.icon.setImageResource(R.drawable.ic_folder_normal);
            }
        } else {
            // Restores the default saved at creation, undoing any folder icon left by an earlier
            // bind of this recycled holder.
            viewHolder.icon.setImageDrawable((Drawable) viewHolder.icon.getTag());
        }

        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, viewHolder));
        viewHolder.itemView.setFocusable(true);
        // The tag holds the position at bind time, whereas the listeners ask the holder for its
        // current adapter position.
        viewHolder.itemView.setTag(Integer.valueOf(position));
        viewHolder.itemView.setOnFocusChangeListener(new ItemFocusListener(this, viewHolder));
    }

    public final void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }
}
