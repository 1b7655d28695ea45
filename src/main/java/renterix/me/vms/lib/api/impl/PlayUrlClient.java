package renterix.me.vms.lib.api.impl;

import android.content.Context;

import java.io.IOException;

import jsonrpc.api.call.SelveVel$GetPlayUrl;
import jsonrpc.api.call.SelveVel$IsTCP;
import jsonrpc.api.call.model.SelveVelMode$PlayUrl;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api.PlayService;

/**
 * Questions the player asks the media server it plays from, at host and port as user.
 */
public final class PlayUrlClient extends BaseApi implements PlayService {

	public PlayUrlClient(Context context) {
		super(context);
	}

	@Override
	public final SelveVelMode$PlayUrl getPlayUrl(String file, String host, int port, String user) throws IOException {
		SelveVel$GetPlayUrl call = new SelveVel$GetPlayUrl(file);
		ObjectNode response = connectClient.invokeJsonWithParams(call.getRequest(), host, port, user);
		if (response == null) {
			return null;
		}
		call.setResponse(response);
		return (SelveVelMode$PlayUrl) call.getResult();
	}

	/**
	 * True when the server plays over TCP (its play.protocol setting is "tcp"); false without a
	 * response.
	 */
	@Override
	public final boolean setPlayState(String host, int port, String user) throws IOException {
		SelveVel$IsTCP call = new SelveVel$IsTCP();
		ObjectNode response = connectClient.invokeJsonWithParams(call.getRequest(), host, port, user);
		if (response == null) {
			return false;
		}
		call.setResponse(response);
		return (Boolean) call.getResult();
	}
}
