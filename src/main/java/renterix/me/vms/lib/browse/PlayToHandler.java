/*
 * Relays play-to service callbacks from the native SSDP library to the event bus:
 * "refresh.find.playto.vmsserver" on add and "refresh.remove.playto.vmsserver" on remove. Each
 * dispatch holds the browser's shared lock, and the info object is passed through unchanged, null
 * or not.
 */
package renterix.me.vms.lib.browse;

import cn.pellador.newssdp.NewSsdp.SStateInfo;
import cn.pellador.newssdp.NewSsdp.SsdpHandler;

import renterix.me.vms.lib.util.LogUtil;

public final class PlayToHandler implements SsdpHandler {

	final SsdpBrowser browser;

	public PlayToHandler(SsdpBrowser browser) {
		super();
		this.browser = browser;
	}

	@Override
	public void OnAddService(SStateInfo info) {

		LogUtil.info("NewSsdpBrowse playto OnAddService");

		synchronized (browser.lock) {

			SsdpBrowser.dispatchEvent("refresh.find.playto.vmsserver", info);

		}

	}

	@Override
	public void OnRemoveService(SStateInfo info) {

		LogUtil.info("NewSsdpBrowse Playto OnRemoveService");

		synchronized (browser.lock) {

			SsdpBrowser.dispatchEvent("refresh.remove.playto.vmsserver", info);

		}

	}

}
