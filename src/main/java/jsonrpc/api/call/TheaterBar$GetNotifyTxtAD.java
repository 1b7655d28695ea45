/*
 * Calls TheaterBar.GetNotifyTxtAD with clientIp and clientName and converts the reply's value
 * array into SelveVelMode$NotifyTxtAD objects, one per element.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$NotifyTxtAD;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;

/**
 *	GetNotifyTxtAD 
	params:clientIp, clientName(用户名) 
	method: TheaterBar.GetNotifyTxtAD 
return:{value:[...]}
 */
public class TheaterBar$GetNotifyTxtAD extends AbstractCall<SelveVelMode$NotifyTxtAD> {

	/**
	 *	GetNotifyTxtAD 
		params:clientIp, clientName(用户名) 
		method: TheaterBar.GetNotifyTxtAD 
	 * @param clientIp
	 * @param clientName
	 */
	public TheaterBar$GetNotifyTxtAD(final String clientIp, final String clientName) {
		super();
		// The same clientIp and clientName key pair is used by the other notify calls, such as
		// GetNotifyText and GetNotifyMMAD.
		addParam("clientIp", clientIp);
		addParam("clientName", clientName);
	}

	
	@Override
	public final String getMethodName() {
		return "TheaterBar.GetNotifyTxtAD";
	}

	@Override
	protected final boolean isListResult() {
		return true;
	}

	@Override
	protected final ArrayList<SelveVelMode$NotifyTxtAD> parseListResult(JsonNode jsonNode) {
		ArrayList<SelveVelMode$NotifyTxtAD> result;
		ArrayNode jArray;
		// Unlike GetNotifyText and GetNotifyThemeVideo, this method checks the reply for null
		// itself. A null reply, like a missing value array, gives an empty list.
		if(jsonNode != null) {
			jArray = getArrayNode(jsonNode, "value");
			if(jArray != null) {
				result = new ArrayList<SelveVelMode$NotifyTxtAD>(jArray.size());
				for(int i = 0 ; i < jArray.size() ; i++) {
					// Each element is passed unchanged to the NotifyTxtAD constructor, so the list
					// size equals the array size.
					result.add(new SelveVelMode$NotifyTxtAD(jArray.get(i)));
				}
			} else {
				result = new ArrayList<SelveVelMode$NotifyTxtAD>(0);
			}
		} else {
			result = new ArrayList<SelveVelMode$NotifyTxtAD>(0);
		}
		
		return result;
	}

}
