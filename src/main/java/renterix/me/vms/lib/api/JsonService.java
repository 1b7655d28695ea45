/*
 * Low-level JSON messaging. The invoke methods take raw strings or Jackson ObjectNode requests and
 * return ObjectNode replies, while onEvent and handleMessage take incoming text. Unlike the other
 * services here, it does not extend RemoteEventListener.
 */
package renterix.me.vms.lib.api;

import java.io.IOException;

import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ConnectionException;

import org.codehaus.jackson.node.ObjectNode;

public interface JsonService {
    public void onEvent(String ip, int port, String msg);

    public org.codehaus.jackson.node.ObjectNode readResponse(String res) throws IOException;

    public void handleMessage(String msg);

    public ObjectNode invokeJson(String ip, String method, String params) throws IOException, ApiException;

    /**
     * This variant sends password, port and vid along with the request, and it also names
     * ConnectionException, which invokeJson does not.
     */
    public ObjectNode invokeJsonWithParams(ObjectNode jsonRequest, String passwd, int port, String vid) throws IOException, ApiException, ConnectionException;

    public ObjectNode invokeJsonNode(ObjectNode request) throws IOException, ApiException, ConnectionException;


}
