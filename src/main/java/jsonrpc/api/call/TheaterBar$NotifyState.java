/*
 * Sends TheaterBar.GetNotifyState for a clientIp and clientName and returns the reply's notifys
 * array as a list of Integer. The class name omits the Get of the method string.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;

/**
	GetNotifyState
	params:clientIp, clientName(用户名) 
	method: TheaterBar.GetNotifyState 
	return:{notifys:[]int}
 */
public class TheaterBar$NotifyState extends AbstractCall<Integer> {


	/**
	GetNotifyState
	params:clientIp, clientName(用户名) 
	method: TheaterBar.GetNotifyState 

	 * @param clientIp
	 * @param clientName
	 */
	public TheaterBar$NotifyState(final String clientIp, final String clientName) {
		super();
		// The camel-case keys match the ones used by the other notify calls.
		addParam("clientIp", clientIp);
		addParam("clientName", clientName);
	}
	
	@Override
	public final String getMethodName() {
		return "TheaterBar.GetNotifyState";
	}

	@Override
	protected final boolean isListResult() {
		return true;
	}

	@Override
	protected final ArrayList<Integer> parseListResult(JsonNode jsonNode) {
		ArrayList<Integer> result;
		// The reply reaches getArrayNode with no null check here. A missing notifys array gives an
		// empty list, not null.
		ArrayNode jArray = getArrayNode(jsonNode, "notifys");
		if(jArray != null) {
			result = new ArrayList<Integer>(jArray.size());
			for(int i = 0 ; i < jArray.size() ; i++) {
				// getIntValue returns 0 for non-numeric nodes, so [3, "x", 5] becomes [3, 0, 5]. A
				// 0 in the list can therefore come from the server or from a non-numeric element.
				result.add(Integer.valueOf(jArray.get(i).getIntValue()));
			}
		} else {
			result = new ArrayList<Integer>(0);
		}
		
		return result;
	}

}
