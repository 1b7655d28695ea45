/*
 * Handles clicks on the settings grid by position, from 0 to 8; any other position does nothing.
 * Position 0 opens GeneralSettingActivity and position 6 opens the system settings screen. Most
 * other positions open FragmentManagerActivity with a "fragment_name" extra holding a fragment
 * class name. Position 2 opens a file browser chosen by device channel and falls back between two
 * external file managers. It shares the owner's fileBrowserFallback flag across clicks.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.AppHelper;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.activity.GeneralSettingActivity;
import renterix.me.vms.lib.util.ChannelUtil;
import renterix.me.vms.lib.util.LogUtil;

final class SettingClickListener implements OnItemClickListener {
	final SettingFragment owner;
	SettingClickListener(SettingFragment owner){
		this.owner = owner;
	}
	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,View paramView, int paramInt, long paramLong) {
		switch (paramInt) {
		case 0:
			Intent intent1 = new Intent(owner.getActivity(), GeneralSettingActivity.class);
			owner.getActivity().startActivity(intent1);
			LogUtil.info("SettingFragment generalSetting");
			break;
		case 1:
			Intent intent2 = new Intent(owner.getActivity(),FragmentManagerActivity.class);
			intent2.putExtra("fragment_name",MediaServerFragment.class.getName());
			intent2.putExtra("type.extra", 1);
			owner.getActivity().startActivity(intent2);
			break;
		case 2:
			// the file browser to open depends on the device channel
			String localChannel = ChannelUtil.getChannel(owner.getActivity());
			if ("yingbaYB3Foot".equals(localChannel)) {
				Intent localIntent4 = new Intent(owner.getActivity(),FragmentManagerActivity.class);
				localIntent4.putExtra("fragment_name",FileBrowserFragment.class.getName());
				owner.getActivity().startActivity(localIntent4);
			} else {
				// Any exception while fetching or starting this package's launch intent shows the
				// no_file_browser toast.
				if ("yingbaYB2Foot".equals(localChannel)) {
					try {
						Intent intent = new Intent();
						Intent launchIntent = owner.getActivity()
								.getPackageManager()
								.getLaunchIntentForPackage(
										"com.estrongs.android.pop.pro");
						owner.getActivity().startActivity(launchIntent);
					} catch (Exception localException2) {
						AppHelper.showToast(owner.getActivity(), R.string.no_file_browser);
					}

				} else {
					// The ActivityNotFoundException clause comes before the general Exception
					// clause because it is a subclass; only that case tries the second file
					// manager.
					try {
						Intent intent = new Intent();
						intent.setComponent(new ComponentName(
								"com.softwinner.TvdFileManager",
								"com.softwinner.TvdFileManager.MainUI"));
						owner.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						try {
							// The flag makes this attempt skip the second file manager once and
							// clear itself. Example: a click fails with SecurityException, which
							// sets the flag. The next click fails with ActivityNotFoundException,
							// which shows the toast and resets the flag. The click after that
							// tries the second manager again.
							if (!owner.fileBrowserFallback) {
								Intent intent = new Intent();
								intent.setComponent(new ComponentName(
										"com.fb.FileBrower",
										"com.fb.FileBrower.FileBrower"));
								owner.startActivity(intent);
							} else {
								owner.fileBrowserFallback = false;
								AppHelper.showToast(owner.getActivity(), R.string.no_file_browser);
							}
						} catch (Exception e2) {
							AppHelper.showToast(owner.getActivity(), R.string.no_file_browser);
						}
					} catch (Exception e) {
						// Any other failure of the first file manager sets the flag read by the
						// next ActivityNotFoundException.
						owner.fileBrowserFallback = true;
						e.printStackTrace();
						AppHelper.showToast(owner.getActivity(), R.string.no_file_browser);
					}
				}
			}
			break;
		case 3:
			Intent intent3 = new Intent(owner.getActivity(),FragmentManagerActivity.class);
			// Position 3 is the skin entry that SettingFragment inserts at index 3 of its title
			// list.
			intent3.putExtra("fragment_name", SkinFragment.class.getName());
			owner.getActivity().startActivity(intent3);

			break;
		case 4:
			Intent intent4 = new Intent(owner.getActivity(),FragmentManagerActivity.class);
			intent4.putExtra("fragment_name", SettingsFragment.class.getName());
			owner.getActivity().startActivity(intent4);
			break;
		case 5:
			Intent intent5 = new Intent(owner.getActivity(),FragmentManagerActivity.class);
			intent5.putExtra("fragment_name", FilterFragment.class.getName());
			owner.getActivity().startActivity(intent5);
			break;
		case 6:
			try {
				// A failure to open system settings is only printed; no toast is shown.
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				owner.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 7:
			Intent intent7 = new Intent(owner.getActivity(),FragmentManagerActivity.class);
			intent7.putExtra("fragment_name", EditFragment.class.getName());
			owner.getActivity().startActivity(intent7);
			break;
		case 8:
			Intent intent8 = new Intent(owner.getActivity(),FragmentManagerActivity.class);
			intent8.putExtra("fragment_name", AboutFragment.class.getName());
			owner.getActivity().startActivity(intent8);
			break;
		}
	}
}
