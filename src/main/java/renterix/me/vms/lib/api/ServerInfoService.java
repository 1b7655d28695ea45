/*
 * A single remote call that fetches server details for a Vid, an int src and a mac, declaring
 * IOException, ApiException and ConnectionException.
 */
package renterix.me.vms.lib.api;

import java.io.IOException;

import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ConnectionException;
import jsonrpc.api.call.model.SelveVelMode$ServerInfoV2;

public interface ServerInfoService extends RemoteEventListener {
    /**
     * Returns ServerInfoV2, a model separate from renterix.me.server.model.ServerInfo.
     */
    public SelveVelMode$ServerInfoV2 getServerInfo(String Vid,int src,String mac) throws IOException, ApiException, ConnectionException;
}
