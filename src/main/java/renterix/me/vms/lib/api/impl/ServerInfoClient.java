/*
 * Fetches server information from one host by sending a server-info call through the inherited
 * connection client with the given host, port and user name.
 */
package renterix.me.vms.lib.api.impl;

import android.content.Context;

import java.io.IOException;

import jsonrpc.api.call.SelveVel$GetServerInfoV2;
import jsonrpc.api.call.model.SelveVelMode$ServerInfoV2;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api.ServerInfoService;

public class ServerInfoClient extends BaseApi implements ServerInfoService {
	public static final String TAG = ServerInfoClient.class.getSimpleName();

	public ServerInfoClient(Context context) {
		super(context);
	}

	@Override
	public final SelveVelMode$ServerInfoV2 getServerInfo(String host, int port, String uname)
			throws IOException, jsonrpc.api.connection.ApiException, jsonrpc.api.connection.ConnectionException {
		SelveVel$GetServerInfoV2 call = new SelveVel$GetServerInfoV2();
		ObjectNode requestObject = call.getRequest();
		ObjectNode payload = connectClient.invokeJsonWithParams(requestObject, host, port,
				uname);
		// A null payload returns null; otherwise the same call object that built the request
		// parses the payload and yields the result.
		if (payload == null) {
			return null;
		}
		call.setResponse(payload);
		return call.getResult();
	}
}
