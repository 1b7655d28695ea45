/*
 * One remote call that returns a list of SelveVelMode$Lives entries and declares the same three
 * exceptions as the other services.
 */
package renterix.me.vms.lib.api;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ConnectionException;
import jsonrpc.api.call.model.SelveVelMode$Lives;

public interface LiveService extends RemoteEventListener {

    public List<SelveVelMode$Lives> getLives() throws IOException, ApiException, ConnectionException;
}
