/*
 * Applies a notification-text setting returned by a server call; a null result does nothing. When
 * the result carries a mode, it starts NotifyService with the stored "cmd" value. When the
 * controller has a marquee dialog, it passes the size, position and colour on to it.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;


import org.selvevel.cloud.tv.service.NotifyService;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.SelveVelMode$NotifyTxtADStting;

final class NotifyTextSettingTask extends ApiTask<SelveVelMode$NotifyTxtADStting> {
	final AbstractHomeBarController controller;

	NotifyTextSettingTask(AbstractHomeBarController controller){
		this.controller = controller;
	}
	
	@Override
	public final void run() {
		if(result != null){
			Integer size = result.size;
			String position = result.position;
			String color = result.color;
			final String mode = result.mode;
			if(!TextUtils.isEmpty(mode)) {
				String cmd = PreferenceStore.getString("cmd", "free");
				Intent intent = new Intent(controller.activity.getApplicationContext(), NotifyService.class);
				intent.putExtra("ext.cmd", cmd);
				controller.activity.getApplicationContext().startService(intent);
			}
			LogUtil.info("AbstractHomeBarControllerloadNotifyTextSetting mode" + mode);
			// Colour arrives as hex digits without '#', which is prefixed here; an empty colour
			// gives #ffe869. Example: size 0, position "left", colour "ff0000" gives 42,
			// Gravity.BOTTOM and "#ff0000".
			if(controller.marqueeDialog != null){
				// size -1 or 0 falls back to the default text size; any position other than "top" means bottom
				controller.marqueeDialog.setSetting(size == null || size.intValue() == -1 || size.intValue() == 0 ? 42:size.intValue(),
						TextUtils.isEmpty(position) || "top".equals(position)?Gravity.TOP:Gravity.BOTTOM, TextUtils.isEmpty(color)?"#ffe869":("#"+color));
			}
		}
	}
}
