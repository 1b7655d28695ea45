/*
 * Remote calls that read and write a client's state. Each call takes a VID and password pair and
 * declares IOException, ApiException and ConnectionException.
 */
package renterix.me.vms.lib.api;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ConnectionException;
import jsonrpc.api.call.model.SelveVelMode$ClientState;

public interface ClientStateService extends RemoteEventListener {

    public SelveVelMode$ClientState getClientState(String VID, String Pwd, int port) throws IOException, ApiException, ConnectionException;


    public List<Integer> getNotifyState(String VID, String Pwd) throws IOException, ApiException, ConnectionException;


    /**
     * The state to store travels as an int together with name, version and mac, and the call
     * reports its outcome as a boolean.
     */
    public boolean setClientState(String VID, String Pwd, String name, String version, String mac, int state) throws IOException, ApiException, ConnectionException;

}
