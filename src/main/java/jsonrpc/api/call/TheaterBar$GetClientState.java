/*
 * Asks TheaterBar.GetClinetState, under that exact method string, for the state of one client ip,
 * and wraps the reply's state node in a SelveVelMode$ClientState.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$ClientState;

import org.codehaus.jackson.JsonNode;

/**
 * 
盒子播放状态 
response: {state:...} 
params:clientip 
method: TheaterBar.GetClinetState 
 */
public class TheaterBar$GetClientState extends AbstractCall {

	@Override
	protected final Object parseResult(JsonNode jsonNode) {
		SelveVelMode$ClientState result = null;
		// A reply without state gives null. The node is passed on as is, whatever its JSON type.
		if(jsonNode.has("state")) {
			JsonNode state = jsonNode.get("state");
			result = new SelveVelMode$ClientState(state);
		}
		return result;
	}

	/**
	 * 
盒子播放状态 
params:clientip 
method: TheaterBar.GetClinetState 
	 * @param clientIp
	 */
	public TheaterBar$GetClientState(final String clientIp) {
		super();
		addParam("clientip", clientIp);
	}
	
	@Override
	public final String getMethodName() {
		return "TheaterBar.GetClinetState";
	}

	@Override
	protected final boolean isListResult() {
		return false;
	}

}
