/*
 * Drives a settings screen in which each category fills one shared adapter and list view with
 * options read from PreferenceStore. onSelectionChanged records the category in mode and builds
 * its list. onItemClicked then uses mode to decide what a click stores, runs or sends. Device
 * names and 1905 names are kept as "@"-joined history strings, shown between a header entry at
 * index 0 and an input entry at the end. Picking that last entry opens a text-entry screen whose
 * answer returns through onPageResult. Device-name changes go to the server through
 * JNIRenterixUtils and are applied only by the runnables posted on success.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import java.io.DataOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.fragment.EditTextFragment;
import org.selvevel.usercenter.JNIRenterixUtils;

import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.util.ListUtil;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.NetworkUtils2;
import renterix.me.vms.lib.util.PlayerSession;
import renterix.me.vms.lib.util.UiUtils;

public final class SettingsController extends SelectController
{
    /**
     * Device-name history framed by the header and "add new" entries. DeviceNameSaveRunnable
     * replaces or extends it after a successful save.
     */
    List<String> deviceNames;
    /**
     * The same framed layout for the 1905 name history, changed only inside this class.
     */
    private List<String> names1905;
    /**
     * The category last passed to onSelectionChanged. onItemClicked switches on it, so each click
     * is read against the list shown last.
     */
    public int mode;
 
    public SettingsController(FragmentActivity activity, Handler handler)
    {
        super(activity, handler);
    }

    @Override
    public final void init()
    {
        super.init();
    }
    
    @Override
    public final void resume()
    {
    	super.resume();
    }
    
    @Override
    public final void pause()
    {
    	super.pause();
    }

    @Override
    public final void onSelectionChanged(int settingsPosition)
    {
        mode = settingsPosition;
        ListUtil.newArrayList(this.activity.getResources().getStringArray(R.array.connect_device_title));
        switch (settingsPosition)
        {
          // Finds the stored current name in the history and shifts its index by one for the
          // header. For example, record "a@b@c" with current "b" gives [header, a, b, c, add] with
          // row 2 selected. An empty or unknown current name selects nothing (-1).
          case 0:
            String str6 = PreferenceStore.getString("device_name_record", "");
            if (TextUtils.isEmpty(str6))
              this.deviceNames = new ArrayList();
            else
            {
              ArrayList localArrayList2 = ListUtil.newArrayList(str6.split("@"));
              this.deviceNames = new ArrayList(localArrayList2);
            }
            String str7 = PreferenceStore.getString("current_device_name", "");
            int i5 = -1;
            if ((!TextUtils.isEmpty(str7)) && (this.deviceNames.size() > 0))
            {
              for (int i2 = 0; i2 < this.deviceNames.size(); i2++)
              {
                if (this.deviceNames.get(i2).equals(str7))
                {
                  i5 = i2;
                  break;
                }
              }
            }
            this.deviceNames.add(0, UiUtils.getString3(this.activity, R.string.connect_device_1));
            this.deviceNames.add(this.activity.getString(R.string.add_new_connect_device));
            this.adapter.setSelectedPosition(i5 != -1 ? i5 + 1 : -1);
            this.adapter.setItems(this.deviceNames, true);
            this.listView.requestFocus();
            break;
          case 1:
            boolean bool2 = PreferenceStore.getBoolean("is_display_poster_background", true);
            List<String> list2 = new ArrayList<String>();
            list2.add(UiUtils.getString3(this.activity, R.string.setting_off));
            list2.add(UiUtils.getString3(this.activity, R.string.setting_auto));
            list2.add(UiUtils.getString3(this.activity, R.string.setting_option_third));
            // Row 1 stands for true and row 2 for false, so row 0 is never the row selected when
            // the list is filled.
            int i4 = bool2 ? 1 : 2;
            this.adapter.setSelectedPosition(i4);
            this.adapter.setItems(list2, true);
            this.listView.requestFocus();
            break;
          case 2:
            String[] arrayOfString = this.activity.getResources().getStringArray(R.array.output_mode_array);
            int i9 = PreferenceStore.getInt("general_output_mode", 0);
            List str9 = Arrays.asList(arrayOfString);
            ArrayList localArrayList1 = new ArrayList(str9);
            localArrayList1.add(0, UiUtils.getString3(this.activity, R.string.model));
            // The stored mode is offset by one for the prepended header, so mode 0 selects row 1.
            // onItemClicked stores position minus one to match.
            this.adapter.setSelectedPosition(i9 + 1);
            this.adapter.setItems(localArrayList1, true);
            this.listView.requestFocus();
            break;
            case 3:
                String str8 = PreferenceStore.getString("name_1905_record", "");
                String str10 = PreferenceStore.getString("name_1905_current", "");
                if (TextUtils.isEmpty(str8))
                    this.names1905 = new ArrayList<String>();
                else
                {
                    String[] str11 =str8.split("@");
                    this.names1905 = new ArrayList<String>();
                    // Unlike case 0, empty segments from the split are skipped, so a leading or
                    // doubled "@" adds no blank row.
                    for (int i7 = 0; i7 < str11.length; i7++)
                    {
                        String str13 = str11[i7];
                        if (TextUtils.isEmpty(str13))
                            continue;
                        this.names1905.add(str13);
                    }
                }
                int i6 = -1;
                if ((!TextUtils.isEmpty(str10)) && (this.names1905.size() > 0))
                {
                    for (int i8 = 0; i8 < this.names1905.size(); i8++)
                    {
                        if (this.names1905.get(i8).equals(str10))
                        {
                            i6 = i8;
                            break;
                        }
                    }
                }

                this.names1905.add(0, UiUtils.getString3(this.activity, R.string.name_1905_default));
                this.names1905.add(this.activity.getString(R.string.name_1905_input));
                this.adapter.setSelectedPosition(i6 != -1 ? i6 + 1 : -1);
                this.adapter.setItems(this.names1905, true);
                this.listView.requestFocus();
                break;
            case 20:
              int i10 = PreferenceStore.getInt("display_frequency", 0);
              List<String> list1 = new ArrayList<String>();
              list1.add(UiUtils.getString3(this.activity, R.string.save_origindisp_ratio_default));
              list1.add(UiUtils.getString3(this.activity, R.string.setting_auto));
              list1.add(UiUtils.getString3(this.activity, R.string.setting_option_third));
              // A stored 0 selects row 1 and any other value selects row 2. onItemClicked writes 0
              // only for row 1, which keeps the two in step.
              int k = i10 == 0 ? 1 : 2;
              this.adapter.setSelectedPosition(k);
              this.adapter.setItems(list1, true);
              this.listView.requestFocus();
              break;
        }
    }

    @Override
    public final void onItemClicked(View paramView, int paramInt)
    {
    	switch(mode){
    	case 0:
    	    // Every click in this category, including "add new", needs a media source, because the
    	    // update is sent to that source's IP and port.
    	    if (PlayerSession.getInstance().getMediaSource() == null)
    	    {
    	    	showToast(R.string.adaptersource_toast);
    	    	return;
    	    }
            if (deviceNames == null || deviceNames.size() <= 0){
                return;
            }
            LogUtil.info("AbstractController setDeviceName postion " + paramInt);
            // The last row is the "add new" entry. It opens EditTextFragment inside
            // FragmentManagerActivity with return type 8, and the typed name comes back through
            // onPageResult.
            if (paramInt == -1 + deviceNames.size()){
                Intent local8 = new Intent("android.intent.action.VIEW");
                String str2 = EditTextFragment.class.getName();
                Intent localObject = new Intent(this.activity, FragmentManagerActivity.class);
                localObject.putExtra("fragment_name", str2);
                localObject.putExtra("edit_text_return_text_type", 8);
                localObject.putExtra("edit_text_title", this.activity.getResources().getString(R.string.add_new_connect_device));
                localObject.putExtra("edit_text_title_text", this.activity.getResources().getString(R.string.connect_devices_name_hint));
                this.activity.startActivityForResult(localObject, 0);
            } else if (!this.deviceNames.get(paramInt).equals(PreferenceStore.getString("current_device_name", "")))
    	    {
        	    // A history name that differs from the current one is sent to the server with the
        	    // client IP and state "moviesbar". Nothing is stored here;
        	    // DeviceNameSuccessRunnable stores it on result 0. Picking the current name does
        	    // nothing.
        	    String deviceName = this.deviceNames.get(paramInt);
    	    	ServerInfo localServerInfo = PlayerSession.getInstance().getMediaSource();
    			String serverIp = localServerInfo.getIp();
    			String serverPort = localServerInfo.getPort() + "";
    			FragmentActivity localAbstractFragmentActivity = this.activity;
    			String clientIp = NetworkUtils2.getLocalIpAddress();
    			// The Handler is bound to the thread running this click, so the runnables the
    			// callback posts run on that thread's looper.
    			Handler localHandler = new Handler();
    			LogUtil.info("AbstractController updateDeviceName deviceName " + deviceName + " serverIP " + serverIp + " clientIP " + clientIp + " clientState moviesbar");
    	        JNIRenterixUtils.updateClientInfo(serverIp, serverPort, clientIp, deviceName, "moviesbar", new DeviceNameUpdateHandler(this, localHandler, deviceName, paramInt));
    	    }
    	    return;
    	case 1:
    		// Clicking the row already selected changes nothing. Otherwise only row 1 stores true,
    		// so rows 0 and 2 both store false.
    		int i = PreferenceStore.getBoolean("is_display_poster_background", true) ? 1 : 2;
    		if(i == paramInt)
        		return;
        	boolean boo = paramInt == 1;
    		PreferenceStore.putBoolean("is_display_poster_background", boo);
        	adapter.setSelectedPosition(paramInt);
        	adapter.notifyDataSetChanged();
        	showItemWidgets(paramView);
    		return;
		case 20:
	  		// Row 1 stores 0 and any other row stores 1. The selection updates even when the
	  		// clicked row was already chosen.
	  		PreferenceStore.putInt("display_frequency", paramInt != 1 ? 1 : 0);
        	adapter.setSelectedPosition(paramInt);
        	adapter.notifyDataSetChanged();
        	showItemWidgets(paramView);
    		return;
      	case 2:
    		int saveOutputMode2 = PreferenceStore.getInt("general_output_mode", 0);
		    // Rows are mode plus one, so clicking the current mode returns early. For example,
		    // with stored mode 1, a click on row 2 does nothing.
		    boolean secondBooFr = saveOutputMode2+1 == paramInt;
		    if (secondBooFr)
		    	return;
	  		PreferenceStore.putInt("general_output_mode", paramInt-1);
	  		// Row 1 writes 1 to the sysfs node, and every other row writes 0.
	  		String cmd = (paramInt == 1)?"echo 1 > /sys/class/tv/policy_fr_auto":"echo 0 > /sys/class/tv/policy_fr_auto";
			try
			{
				LogUtil.info("AbstractController execShell cmd" + cmd);
				// The command goes to a root shell on its standard input. Closing that stream lets
				// the shell reach end of input and exit, so waitFor can return.
				Process process = Runtime.getRuntime().exec("su");
				OutputStream os = process.getOutputStream();
				DataOutputStream localDataOutputStream = new DataOutputStream(os);
				localDataOutputStream.writeBytes(cmd);
				localDataOutputStream.flush();
				localDataOutputStream.close();
				os.close();
				process.waitFor();
				process.destroy();
			}
			catch (Throwable localIOException1)
			{
				// Any failure, including a missing su, is only printed, and the selection below
				// still moves to the clicked row.
				localIOException1.printStackTrace();
			}
        	adapter.setSelectedPosition(paramInt);
        	adapter.notifyDataSetChanged();
        	showItemWidgets(paramView);
    		return;
       	case 3:
    		LogUtil.info("AbstractControllerset1905Num position" + paramInt);
    		if (this.names1905 == null || names1905.size() <= 0){
                return;
    		}
            // The last row opens the same text-entry screen, but with return type 9 and an empty
            // hint.
            if (paramInt == -1 + this.names1905.size())
            {
              	Intent local8 = new Intent("android.intent.action.VIEW");
          		String str2 = EditTextFragment.class.getName();
                Intent localObject = new Intent(this.activity, FragmentManagerActivity.class);
                localObject.putExtra("fragment_name", str2);
                localObject.putExtra("edit_text_return_text_type", 9);
                localObject.putExtra("edit_text_title", this.activity.getResources().getString(R.string.name_1905_input));
                localObject.putExtra("edit_text_title_text", "");
                this.activity.startActivityForResult(localObject, 0);
          	} else {
      			String name1905 = this.names1905.get(paramInt);
               	// Other rows are stored locally at once, with no server call. Re-picking the
               	// current name does nothing.
               	if (name1905.equals(PreferenceStore.getString("name_1905_current", ""))){
              		return;
             	}
      	        PreferenceStore.putString("name_1905_current", name1905);
                this.adapter.setSelectedPosition(paramInt);
                this.adapter.notifyDataSetChanged();
             }
    		return;
    	}
    }
	@Override
	public final void onPageResult(int requestCode, int resultCode, Intent data) {
		LogUtil.info("AbstractControlleronActivityResult requestCode" + requestCode + " resultCode " + resultCode);
		// Dispatches on the result code, whose values 8 and 9 match the edit_text_return_text_type
		// extras sent from onItemClicked. Both flows use request code 0.
		switch (resultCode)
		{
			case 8:
				if(data == null){
					break;
				}
				String drt = data.getStringExtra("edit_text_return_text");
				String currentDeviceName = PreferenceStore.getString("current_device_name", "");
				// An empty name, or the current name, sends nothing. A new name is applied only
				// after DeviceNameUpdateHandlerAlt gets result 0, through DeviceNameSaveRunnable.
				if ((!TextUtils.isEmpty(drt)) && (!drt.equals(currentDeviceName))){
					ServerInfo localServerInfo = PlayerSession.getInstance().getMediaSource();
					String serverIp = localServerInfo.getIp();
					String serverPort = localServerInfo.getPort() + "";
					FragmentActivity localAbstractFragmentActivity = this.activity;
					String clientIp = NetworkUtils2.getLocalIpAddress();
					Handler localHandler = new Handler();
					LogUtil.info("AbstractController updateDeviceName deviceName " + drt + " serverIP " + serverIp + " clientIP " + clientIp + " clientState moviesbar");	
					JNIRenterixUtils.updateClientInfo(serverIp, serverPort, clientIp, drt, "moviesbar", new DeviceNameUpdateHandlerAlt(this, localHandler, drt));
				}
				break;
			case 9:
				if(data == null){
					break;
				}
				String str = data.getStringExtra("edit_text_return_text");
				String current1905DeviceName = PreferenceStore.getString("name_1905_current", "");
				if ((!TextUtils.isEmpty(str)) && (!str.equals(current1905DeviceName)))
				{	
					String name1905 = PreferenceStore.getString("name_1905_record", "");
					int i = -1;
					// Unlike device names, the 1905 name becomes current before the list is
					// updated, with no server round trip.
					PreferenceStore.putString("name_1905_current", str);
					// Six entries means four stored names: record "a@b@c@d" plus "e" becomes
					// "b@c@d@e", and the list is rebuilt around it.
					if (this.names1905.size() == 6){
						// keep only the three newest names and append the new one
						String[] arrayOfString = name1905.split("@");
						name1905 = arrayOfString[1] + "@" + arrayOfString[2] + "@" + arrayOfString[3] + "@" + str;
						ArrayList localArrayList = ListUtil.newArrayList(name1905.split("@"));
						this.names1905 = new ArrayList(localArrayList);
						this.names1905.add(0, UiUtils.getString3(this.activity, R.string.name_1905_first_item));
						this.names1905.add(this.activity.getString(R.string.name_1905_input));
						i = -1 + this.names1905.size();
					} else if (this.names1905.size() == 2) {
						name1905 = str;
						this.names1905.add(-1 + this.names1905.size(), str);
						i = -1 + this.names1905.size();
					} else {
						name1905 = name1905 + "@" + str;
						this.names1905.add(-1 + this.names1905.size(), str);
						i = -1 + this.names1905.size();
					}
					// i is the index of the trailing input entry, so i-1 selects the new name. For
					// example, [header, a, input] grows to [header, a, new, input], giving i = 3
					// and row 2 selected.
					this.adapter.setSelectedPosition(i-1);
					this.adapter.clearItems();
					this.adapter.setItems(names1905, true);
					this.listView.requestFocus();
					PreferenceStore.putString("name_1905_record", name1905);
				}
				break;
			}
	}

	@Override
	public final void onScrollIdle() {
		super.onScrollIdle();
	}
}
