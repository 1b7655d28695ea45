/*
 * Sends TheaterBar.GetCloudChangeRoom with clientIp and clientName and wraps the reply's value
 * node in a ClientInfoModel$ChangeRoom.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ClientInfoModel$ChangeRoom;

import org.codehaus.jackson.JsonNode;

/**
 * GetCloudChangeRoom 
 * params:clientIp, clientName(用户名) 
 * method: TheaterBar.GetCloudChangeRoom 
 * return: {value:{...}}  
 */
public class TheaterBar$GetCloudChangeRoom extends AbstractCall {

	@Override
	protected final Object parseResult(JsonNode jsonNode) {
		ClientInfoModel$ChangeRoom result;
		
		// No ret field is consulted. If value exists it is wrapped even when it is JSON null,
		// which arrives as a NullNode; otherwise the result is null.
		if(jsonNode.has("value")) {
			JsonNode value = jsonNode.get("value");
			result = new ClientInfoModel$ChangeRoom(value);
		} else {
			result = null;
		}
		
		return result;
	}

	/**
	 * GetCloudChangeRoom 
	 * params:clientIp, clientName(用户名) 
	 * method: TheaterBar.GetCloudChangeRoom 

	 * @param clientIp
	 * @param clientName
	 */
	public TheaterBar$GetCloudChangeRoom(final String clientIp, final String clientName) {
		super();
		// The keys are camel-case clientIp and clientName, as in the other cloud and notify calls,
		// not the lower-case clientip of GetClientInfo.
		addParam("clientIp", clientIp);
		addParam("clientName", clientName);
	}

	
	@Override
	public final String getMethodName() {
		return "TheaterBar.GetCloudChangeRoom";
	}

	@Override
	protected final boolean isListResult() {
		return false;
	}

}
