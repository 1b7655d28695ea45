/*
 * Client for the TheaterBar notification and samples calls. Each method builds a call object,
 * sends its request through ConnectClient, lets the call parse the response and returns null when
 * there is none. getNotifyMmad and queryNotifyMmad send the same call: the first goes to a given
 * host with a given user, the second over the connection's current host.
 */
package renterix.me.vms.lib.api.impl;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.TheaterBar$GetNotifyMMAD;
import jsonrpc.api.call.TheaterBar$GetSamplesList;
import jsonrpc.api.call.model.SelveVelMode$NotifyMMAD;
import jsonrpc.api.connection.JsonRpcException;
import jsonrpc.api.connection.JsonRpcResponseException;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api.NotifyService2;

public class TheaterBarApi extends BaseApi implements
		NotifyService2 {
	public static final String TAG = TheaterBarApi.class.getSimpleName();

	public TheaterBarApi(Context context) {
		super(context);
	}

	@Override
	public final SelveVelMode$NotifyMMAD getNotifyMmad(String user, String version,
			String ip, int port, String tokenId)
			throws IOException, JsonRpcException,
			JsonRpcResponseException {
		SelveVelMode$NotifyMMAD result = null;
		// The call takes version before user, the reverse of this method's parameter order.
		TheaterBar$GetNotifyMMAD call = new TheaterBar$GetNotifyMMAD(version,
				user);
		ObjectNode request = call.getRequest();
		// tokenId is passed as the user name; if it is null or empty, the name stored by setHost
		// is used instead.
		ObjectNode respnse = connectClient.invokeJsonWithParams(
				request, ip, port, tokenId);
		if (null == respnse) {
			return result;
		}
		call.setResponse(respnse);
		result = (SelveVelMode$NotifyMMAD) call.getResult();
		return result;
	}

	@Override
	public final SelveVelMode$NotifyMMAD queryNotifyMmad(String user,
			String version) throws IOException,
			JsonRpcException, JsonRpcResponseException {
		SelveVelMode$NotifyMMAD result = null;
		TheaterBar$GetNotifyMMAD call = new TheaterBar$GetNotifyMMAD(version,
				user);
		ObjectNode request = call.getRequest();
		// Same request as getNotifyMmad, but sent to the host set through setHost with the stored
		// user name.
		ObjectNode respnse = connectClient.invokeJsonNode(request);
		if (null == respnse) {
			return result;
		}
		call.setResponse(respnse);
		result = (SelveVelMode$NotifyMMAD) call.getResult();
		return result;
	}

	@Override
	public final List<String> getSamplesList(String tag, int count
			, String select)
			throws IOException, JsonRpcException,
			JsonRpcResponseException {
		ArrayList<String> result = null;
		// The call carries no parameters; tag is passed as the host, count as the port and select
		// as the user name of the request.
		TheaterBar$GetSamplesList call = new TheaterBar$GetSamplesList();
		ObjectNode request = call.getRequest();
		ObjectNode respnse = connectClient.invokeJsonWithParams(request, tag,
				count, select);
		if (null == respnse) {
			return result;
		}
		call.setResponse(respnse);
		result = call.getResults();
		return result;
	}

}
