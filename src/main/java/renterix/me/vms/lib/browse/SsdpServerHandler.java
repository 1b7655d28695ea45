/*
 * Relays server discovery callbacks from the native SSDP library to the event bus as
 * "refresh.find.vmsserver" and "refresh.remove.vmsserver". Each dispatch logs the host IP and
 * device name and holds the browser's shared lock.
 */
package renterix.me.vms.lib.browse;

import cn.pellador.newssdp.NewSsdp.SStateInfo;
import cn.pellador.newssdp.NewSsdp.SsdpHandler;

import renterix.me.vms.lib.util.LogUtil;

public final class SsdpServerHandler implements SsdpHandler {
	final SsdpBrowser browser;

	public SsdpServerHandler(SsdpBrowser browser) {
		super();
		this.browser = browser;
	}

	@Override
	public void OnAddService(SStateInfo info) {
		synchronized (browser.lock) {
			// A null info is dropped: no log line and no event.
			if (info == null) {
				return;
			}
			LogUtil.info("NewSsdpBrowse OnAddService ip" + info.service_hostip_
					+ " name " + info.device_name_);
			SsdpBrowser.dispatchEvent("refresh.find.vmsserver", info);
		}
	}

	@Override
	public void OnRemoveService(SStateInfo info) {
		synchronized (browser.lock) {
			if (info == null) {
				return;
			}
			LogUtil.info("NewSsdpBrowse OnRemoveService ip" + info.service_hostip_
					+ " name " + info.device_name_);
			SsdpBrowser.dispatchEvent("refresh.remove.vmsserver", info);
		}
	}
}
