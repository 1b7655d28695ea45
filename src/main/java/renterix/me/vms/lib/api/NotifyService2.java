/*
 * Remote calls keyed by v_id. One returns a list of sample strings; the other two both return a
 * SelveVelMode$NotifyMMAD, one from session and expiry details and one from the password alone.
 */
package renterix.me.vms.lib.api;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ConnectionException;
import jsonrpc.api.call.model.SelveVelMode$NotifyMMAD;

public interface NotifyService2 extends RemoteEventListener {

    public List<String> getSamplesList(String v_id, int start, String passwd) throws IOException, ApiException, ConnectionException;

    /**
     * expires is passed as an int, together with the to, sessionid and query strings.
     */
    public SelveVelMode$NotifyMMAD getNotifyMmad(String v_id, String to, String sessionid,
                                 int expires, String query) throws IOException, ApiException, ConnectionException;


    public SelveVelMode$NotifyMMAD queryNotifyMmad(String v_id, String passwd) throws IOException, ApiException, ConnectionException;

}
