/*
 * Lists local files, each with an icon chosen from the media type of its name. Position 0 is
 * always drawn as a ".." entry, whatever the list holds there. The caller's list therefore needs a
 * placeholder first element, and real files start at index 1.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.selvevel.cloud.tv.R;
import renterix.me.vms.lib.util.MediaFileUtils;

public final class FileListAdapter extends BaseListAdapter<File> {
	public FileListAdapter(Context context) {
		super(context);
	}

	public final View getView(int position, View convertView, ViewGroup parent) {

		FileViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.file_item, parent, false);
			viewHolder = new FileViewHolder(this);
			viewHolder.icon = ((ImageView) convertView
					.findViewById(R.id.file_item_icon));
			viewHolder.badge = ((ImageView) convertView
					.findViewById(R.id.file_item_badge));
			viewHolder.name = ((TextView) convertView
					.findViewById(R.id.file_item_name));

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FileViewHolder) convertView.getTag();
		}

		// The first entry leads to the parent directory
		if (position == 0) {
			viewHolder.name.setText("..");
			viewHolder.icon
					.setImageResource(org.selvevel.cloud.tv.R.drawable.ic_back);
		} else {
			File file = this.items.get(position);
			String fileName = file.getName();
			viewHolder.name.setText(fileName);

			// The checks run in order and the first match wins: video or disc, image, apk, audio,
			// then subtitle. Only a name that matches none of them is tested with isDirectory, and
			// a directory gets the same back icon as the ".." row.
			if ((MediaFileUtils.isVideoFile(fileName))
					|| (MediaFileUtils.isDiscFile(fileName))) {
				viewHolder.icon
						.setImageResource(R.drawable.ic_file_video_list);
			} else if (MediaFileUtils.isImageFile(fileName)) {
				viewHolder.icon
						.setImageResource(R.drawable.ic_file_image_list);
			} else if (MediaFileUtils.isApkFile(fileName)) {
				viewHolder.icon
						.setImageResource(R.drawable.ic_file_apk_list);
			} else if (MediaFileUtils.isAudioFile(fileName)) {
				viewHolder.icon
						.setImageResource(R.drawable.ic_file_music_list);
			} else if (MediaFileUtils.isSubtitleFile(fileName)) {
				viewHolder.icon
						.setImageResource(R.drawable.ic_file_subtitle_list);
			} else {
				if (file.isDirectory()) {
					viewHolder.icon
							.setImageResource(org.selvevel.cloud.tv.R.drawable.ic_back);
				} else {
					viewHolder.icon
							.setImageResource(R.drawable.ic_file_default_list);
				}
			}
		}

		return convertView;
	}
}
