package renterix.me.vms.lib.api.impl;

import android.content.Context;

import java.util.List;

import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.api.ServerListService;

public final class FolderClient extends BaseApi implements ServerListService {
	public FolderClient(Context context) {
		super(context);
	}

	@Override
	public final List<ServerInfo> getServers(String protocol) {
		// Reads the saved servers of that type from the shared server store.
		return dataStore.findByType(protocol);
	}
}
