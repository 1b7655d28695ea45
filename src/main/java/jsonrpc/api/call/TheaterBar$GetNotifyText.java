/*
 * Sends TheaterBar.GetNotifyTxtPush for a clientIp and clientName and turns each element of the
 * reply's value array into a SelveVelMode$NotifyText. The method string differs from the class
 * name.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$NotifyText;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;

/*
GetNotifyTxtPush 
params:clientIp, clientName(用户名) 
method: TheaterBar.GetNotifyTxtPush 
return:{value:[...]}
 */
public class TheaterBar$GetNotifyText extends AbstractCall<SelveVelMode$NotifyText> {

	/**
	 * GetNotifyTxtPush 
	params:clientIp, clientName(用户名) 
	method: TheaterBar.GetNotifyTxtPush 
	 * @param clientIp
	 * @param clientName
	 */
	public TheaterBar$GetNotifyText(final String clientIp, final String clientName) {
		super();
		// Only these two camel-case keys are sent. They match the keys used by the other notify
		// calls.
		addParam("clientIp", clientIp);
		addParam("clientName", clientName);
	}

	
	@Override
	public final String getMethodName() {
		return "TheaterBar.GetNotifyTxtPush";
	}

	@Override
	protected final boolean isListResult() {
		return true;
	}

	@Override
	protected final ArrayList<SelveVelMode$NotifyText> parseListResult(JsonNode jsonNode) {
		ArrayList<SelveVelMode$NotifyText> result;
		// The reply is passed to getArrayNode without a null check of its own. When no value array
		// comes back, the result is an empty list.
		ArrayNode jArray = getArrayNode(jsonNode, "value");
		if(jArray != null) {
			result = new ArrayList<SelveVelMode$NotifyText>(jArray.size());
			for(int i = 0 ; i < jArray.size() ; i++) {
				// Each array element is wrapped as is, one NotifyText per element, so a
				// three-element array gives a list of size three in the same order.
				result.add(new SelveVelMode$NotifyText(jArray.get(i)));
			}
		} else {
			result = new ArrayList<SelveVelMode$NotifyText>(0);
		}
		
		return result;
	}

}
