/*
 * List adapter for audio output choices. Each row shows its item string as the title and a label
 * from a fixed table as the subtitle. Which label a row gets depends on the stored audio_out_type
 * preference.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;

import renterix.me.vms.lib.util.UiUtils;

public final class AudioOutAdapter extends BaseListAdapter<String> {
	/**
	 * Field initializers run after super(context) returns, so the inherited context is already set
	 * here. The order follows the resource names: PCM, S/PDIF, AC3, DTS, multi-channel, DD+.
	 */
	private String[] labels = new String[] {//
	UiUtils.getString3(context, R.string.sound_pcm_label), //

	UiUtils.getString3(context, R.string.sound_spdif_label), //

	UiUtils.getString3(context, R.string.sound_ac3_label), //

	UiUtils.getString3(context, R.string.sound_dts_label), //

	UiUtils.getString3(context, R.string.sound_mul_label), //

	UiUtils.getString3(context, R.string.sound_ddplus_label), //
	};

	public AudioOutAdapter(Context context) {
		super(context);
	}

	@Override
	public final void setSelectedPosition(int position) {
		// Stores the position in the inherited field and redraws; getView below does not read it.
		super.selectedPosition = position;
		super.notifyDataSetChanged();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AudioOutViewHolder holder;
		// Only a fresh row is inflated and has its views looked up; a recycled row reuses the
		// holder stored in its tag.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.list_item_audio_out,
					parent, false);

			holder = new AudioOutViewHolder(this);
			holder.rootLayout = (LinearLayout) convertView
					.findViewById(R.id.root_linear_layout);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.item_subtitle_text_view);
			holder.titleText = (TextView) convertView.findViewById(R.id.item_title_text_view);
			holder.leftIcon = (ImageView) convertView.findViewById(R.id.item_left_icon_image_view);
			holder.rightIcon = (ImageView) convertView.findViewById(R.id.item_right_icon_image_view);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_image_view);
			holder.dividerView = convertView.findViewById(R.id.bottom_divider_view);
			convertView.setTag(holder);
		} else {
			holder = (AudioOutViewHolder) convertView.getTag();
		}

		// Hidden on every bind, so a recycled row never keeps a visible check mark.
		holder.checkIcon.setVisibility(View.INVISIBLE);

		String title = "";
		String subtitle = "";
		// Defaults to 1 when unset. When it is 0, every row after the first skips one label: row 0
		// shows labels[0], row 1 shows labels[2] and row 2 shows labels[3]. Any other value uses
		// labels[position].
		int audio = PreferenceStore.getInt("audio_out_type", 1);
		
		title = items.get(position);
		
		if(audio==0){
			if(position==0){
				subtitle = labels[position];
			}else{
				subtitle = labels[position+1];
			}
		}else{
			subtitle = labels[position];
		}
		
		holder.rootLayout.setBackgroundResource(R.drawable.text_selector);

		holder.titleText.setText(title);
		holder.subtitleText.setText(subtitle);

		return convertView;
	}
}
