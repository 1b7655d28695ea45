/*
 * Implements the client-state calls as JSON-RPC requests. Each method builds a TheaterBar call
 * object, sends its request through the inherited ConnectClient and, when a response arrives,
 * hands it back to the same call object to parse the result. getClientState and setClientState
 * address an explicit host and port, while getNotifyState uses the connection's current host. A
 * null response yields null or false instead of an exception.
 */
package renterix.me.vms.lib.api.impl;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.TheaterBar$GetClientState;
import jsonrpc.api.call.TheaterBar$NotifyState;
import jsonrpc.api.call.TheaterBar$SetClientState;
import jsonrpc.api.call.model.SelveVelMode$ClientState;
import jsonrpc.api.connection.JsonRpcException;
import jsonrpc.api.connection.JsonRpcResponseException;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api.ClientStateService;

public final class ClientStateApi extends BaseApi implements
		ClientStateService {

	public ClientStateApi(Context context) {
		super(context);
	}

	@Override
	public final SelveVelMode$ClientState getClientState(String user,
			String ip, int port) throws IOException,
			JsonRpcException, JsonRpcResponseException {
		SelveVelMode$ClientState result = null;
		TheaterBar$GetClientState call = new TheaterBar$GetClientState(user);
		ObjectNode request = call.getRequest();
		// Passing null as the user makes ConnectClient fall back to the user name last set through
		// setHost.
		ObjectNode respnse = connectClient.invokeJsonWithParams(
				request, ip, port, null);
		if (null == respnse) {
			return result;
		}
		call.setResponse(respnse);
		result = (SelveVelMode$ClientState) call.getResult();
		return result;
	}

	@Override
	public final boolean setClientState(String user,
			String ip, String version,
			String type, String host, int port)
			throws IOException, JsonRpcException,
			JsonRpcResponseException {
		boolean result = false;
		TheaterBar$SetClientState call = new TheaterBar$SetClientState(
				user, ip, version, type);
		ObjectNode request = call.getRequest();
		// The request goes to host and port, while ip is only a call parameter, and it is sent
		// under the user name guest.
		ObjectNode respnse = connectClient.invokeJsonWithParams(
				request, host, port, "guest");
		if (null == respnse) {
			return result;
		}
		call.setResponse(respnse);
		// The parsed result is cast to Boolean and unboxed into the return value.
		result = (Boolean) call.getResult();
		return result;
	}

	@Override
	public final List<Integer> getNotifyState(String user,
			String version) throws IOException,
			JsonRpcException, JsonRpcResponseException {
		ArrayList<Integer> result = null;
		TheaterBar$NotifyState call = new TheaterBar$NotifyState(user,
				version);
		ObjectNode request = call.getRequest();
		// Uses the connection's configured host rather than an explicit one.
		ObjectNode respnse = connectClient.invokeJsonNode(request);
		if (null == respnse) {
			return result;
		}
		call.setResponse(respnse);
		result = call.getResults();
		return result;
	}

}
