/*
 * Handles the skin fetch: run appends any fetched skins after the controller's built-in entries,
 * then pushes the whole list into the adapter and grid. It reads and writes the controller's
 * package-private fields directly.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;


import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.util.LogUtil;
import jsonrpc.api.call.model.SelveVelMode$Skin;

final class SkinLoadTask extends ApiTask<List<SelveVelMode$Skin>> {
	final SkinController controller;
	
	SkinLoadTask(SkinController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		super.run();
		
		if(result != null && result.size() > 0) {
			LogUtil.info("SkinController getSkins value size " + result.size());
			List<SelveVelMode$Skin> value = result;
			// Appends rather than replaces, so a second fetch adds its skins again.
			controller.skins.addAll(value);
		}
		
		if(controller.skins != null && controller.skins.size() > 0){
			controller.adapter.setDataSize(controller.skins.size());
			controller.zoomGridView.setRealDataSize(controller.skins.size());
			controller.adapter.setItems(controller.skins, true);
			controller.zoomGridView.requestFocus();
		}
	}

}
