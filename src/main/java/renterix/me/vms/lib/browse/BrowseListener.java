package renterix.me.vms.lib.browse;

import cn.pellador.newssdp.NewSsdp.SStateInfo;

/**
 * Told of each discovery event ("refresh.find.vmsserver", "refresh.remove.vmsserver" and their
 * ".playto." forms) once registered with EventBus.
 */
public interface BrowseListener {

	void onServerFound(String event, SStateInfo info);
}
