/*
 * Fetches the live list with a single TheaterBar GetLives JSON-RPC call over the connection's
 * current host. It returns the parsed list, or null when no response arrives.
 */
package renterix.me.vms.lib.api.impl;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.TheaterBar$GetLives;
import jsonrpc.api.call.model.SelveVelMode$Lives;
import jsonrpc.api.connection.JsonRpcException;
import jsonrpc.api.connection.JsonRpcResponseException;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api.LiveService;

public class LivesApi extends BaseApi implements
		LiveService {
	public static final String TAG = LivesApi.class.getSimpleName();

	public LivesApi(Context context) {
		super(context);
	}

	@Override
	public final List<SelveVelMode$Lives> getLives()
			throws IOException, JsonRpcException,
			JsonRpcResponseException {
		 ArrayList<SelveVelMode$Lives> result = null;
		 TheaterBar$GetLives call = new TheaterBar$GetLives();
		 
		 ObjectNode request = call.getRequest();
		 ObjectNode respnse = connectClient.invokeJsonNode(request);
		 // No response gives null, not an empty list, so callers need a null check before
		 // iterating.
		 if (null == respnse) {
			 return result;
		 }
		 call.setResponse(respnse);
		 result = call.getResults();
		 return result;
	}
}
