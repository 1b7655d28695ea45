/*
 * Returns stored ServerInfo entries for a type string and declares no exceptions.
 */
package renterix.me.vms.lib.api;

import java.util.List;

import renterix.me.server.model.ServerInfo;

public interface ServerListService extends RemoteEventListener {
    public List<ServerInfo> getServers(String type);
}
