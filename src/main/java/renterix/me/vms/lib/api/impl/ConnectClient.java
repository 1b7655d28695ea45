/*
 * Adapts JsonRpcConnection to the JsonService interface, taking the connection from
 * JsonRpcConnection.getInstance() at construction. onEvent stores a user name that
 * invokeJsonWithParams uses as the default for per-call targets. It also sets the connection's
 * user name and host and publishes the server URL in RpcConfig, while handleMessage sets the
 * master user.
 */
package renterix.me.vms.lib.api.impl;

import android.text.TextUtils;

import java.io.IOException;

import jsonrpc.api.connection.JsonRpcConnection;
import jsonrpc.api.connection.JsonRpcException;
import jsonrpc.api.connection.JsonRpcResponseException;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api.JsonService;
import renterix.me.vms.lib.rpc.config.RpcConfig;
import renterix.me.vms.lib.util.LogUtil;

public final class ConnectClient implements
		JsonService {

	private JsonRpcConnection connection;
	private String username;

	public ConnectClient() {
		connection = JsonRpcConnection.getInstance();
	}

	@Override
	public final void handleMessage(String user) {
		// Logs the user name stored by the last onEvent, not the value being applied here.
		LogUtil.info("ConnectClient setHost username" + username);
		connection.setMasterUser(user);
	}

	@Override
	public final void onEvent(String ip, int port, String user) {
		username = user;
		LogUtil.info("ConnectClient setHost username" + username);
		connection.setUsername(user);
		connection.setHost(ip, port);
		RpcConfig.serverUrl = "http://" + ip + ":" + port + "/jsonrpc";
	}

	@Override
	public final ObjectNode invokeJsonNode(ObjectNode request) throws IOException,
			JsonRpcException, JsonRpcResponseException {

		return connection.sendRequest(request);
	}

	@Override
	public final ObjectNode invokeJsonWithParams(ObjectNode request, String ip,
			int port, String user) throws IOException, JsonRpcException,
			JsonRpcResponseException {
		LogUtil.info("ConnectClient execute username" + user);
		// A null or empty user falls back to the name stored by onEvent, which stays null until
		// onEvent has run.
		return connection.sendRequestTo(request, ip , port, TextUtils.isEmpty(user) ? username : user);
	}

	@Override
	public final ObjectNode invokeJson(String url, String key, String value)
			throws IOException, JsonRpcException {
		return connection.postForm(url, key, value);
	}

	@Override
	public final ObjectNode readResponse(String request) throws IOException {
		return connection.getJson(request);
	}

}
