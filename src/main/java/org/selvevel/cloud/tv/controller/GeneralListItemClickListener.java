/*
 * Opens the detail page for a clicked row of the play settings list. Each row maps to a new
 * ControllerFragment with "show.type" 2 and a row-specific "loadData.type", shown through the
 * controller under a tag naming the setting. The clicked position is first mapped back to the full
 * six-row layout.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.selvevel.cloud.tv.ui.fragment.ControllerFragment;
import renterix.me.vms.lib.util.LogUtil;

final class GeneralListItemClickListener implements AdapterView.OnItemClickListener {
	final GeneralSettingPlayController controller;

	GeneralListItemClickListener(GeneralSettingPlayController controller) {
		this.controller = controller;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int adJustPosition, long arg3) {

		// the pass-through row is not listed when the audio output type is 0, so later rows shift by one
		if (controller.audioOutType == 0 && adJustPosition != 0) {
			// Example: with output type 0, a click on list position 1, the audio track language
			// row, becomes 2 and loads data type 8; position 0 is never shifted because the output
			// mode row is always first.
			adJustPosition++;
			ControllerFragment childM = new ControllerFragment();
			Bundle args = new Bundle();
			args.putInt("show.type", 2);

			// Data types run 6, 7, 8, 10, 11, 12 for positions 0 to 5; a position outside that
			// range opens nothing.
			switch (adJustPosition) {
			case 0:
				args.putInt("loadData.type", 6);
				childM.setArguments(args);
				controller.showFragment(childM, "AUDIO_OUTPUT_MODE");
				break;
			case 1:
				args.putInt("loadData.type", 7);
				childM.setArguments(args);
				controller.showFragment(childM, "OPEN_AUDIO_OSPF");
				break;
			case 2:
				args.putInt("loadData.type", 8);
				childM.setArguments(args);
				controller.showFragment(childM, "FIRSTCHOICE_AUDIOTRACK_LANGUAGE");
				break;
			case 3:
				args.putInt("loadData.type", 10);
				childM.setArguments(args);
				controller.showFragment(childM, "FIRSTCHOICE_SUBTITLE_LANGUAGE");
				break;
			case 4:
				args.putInt("loadData.type", 11);
				childM.setArguments(args);
				controller.showFragment(childM, "PREFERRED_EXTERNAL_SUBTITLES");
				break;
			case 5:
				args.putInt("loadData.type", 12);
				childM.setArguments(args);
				controller.showFragment(childM, "CHARACTER_SET");
				break;
			}
			LogUtil.info("GeneralSettingplayController position " + adJustPosition);
		} else {
			
			ControllerFragment childM = new ControllerFragment();
			Bundle args = new Bundle();
			args.putInt("show.type", 2);
			// Unshifted mapping, used when the pass-through row is listed or when row 0 is
			// clicked.
			switch (adJustPosition) {
			case 0:
				args.putInt("loadData.type", 6);
				childM.setArguments(args);
				controller.showFragment(childM, "AUDIO_OUTPUT_MODE");
				break;
			case 1:
				args.putInt("loadData.type", 7);
				childM.setArguments(args);
				controller.showFragment(childM, "OPEN_AUDIO_OSPF");
				break;
			case 2:
				args.putInt("loadData.type", 8);
				childM.setArguments(args);
				controller.showFragment(childM, "FIRSTCHOICE_AUDIOTRACK_LANGUAGE");
				break;
			case 3:
				args.putInt("loadData.type", 10);
				childM.setArguments(args);
				controller.showFragment(childM, "FIRSTCHOICE_SUBTITLE_LANGUAGE");
				break;
			case 4:
				args.putInt("loadData.type", 11);
				childM.setArguments(args);
				controller.showFragment(childM, "PREFERRED_EXTERNAL_SUBTITLES");
				break;
			case 5:
				args.putInt("loadData.type", 12);
				childM.setArguments(args);
				controller.showFragment(childM, "CHARACTER_SET");
				break;
			}
		}

	}

}
