/*
 * Fetches the text-ad settings for a clientIp and clientName from TheaterBar.GetNotifyTxtADSetting
 * and wraps the reply's value object in a SelveVelMode$NotifyTxtADStting.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$NotifyTxtADStting;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.NullNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * GetNotifyTxtADSetting
 * params:clientIp, clientName(用户名) 
 * method: TheaterBar.GetNotifyTxtADSetting 
 * return:  {value:{...}}
 */
public class TheaterBar$GetNotifyTxtADSetting extends AbstractCall {

	@Override
	protected final Object parseResult(JsonNode jsonNode) {
		SelveVelMode$NotifyTxtADStting result = null;
		
		// No ret field is checked. A missing value leaves result null, the same outcome as an
		// explicit null.
		if(jsonNode.has("value")) {
			JsonNode value = jsonNode.get("value");
			if(value != null) {
				// JSON null arrives as a NullNode, not Java null, so it needs this test. It
				// returns null at once before the cast below.
				if(value instanceof NullNode) {
					return null;
				}
				
				// The cast assumes value is a JSON object. An array or text value, such as
				// {value:[1]}, throws ClassCastException here.
				ObjectNode objectNode = (ObjectNode) value;
				if(objectNode != null) {
					result = new SelveVelMode$NotifyTxtADStting(objectNode);
				}
			}
		}
		
		return result;
	}

	/**
	 * GetNotifyTxtADSetting
	params:clientIp, clientName(用户名) 
	method: TheaterBar.GetNotifyTxtADSetting 
	 * @param clientIp
	 * @param clientName
	 */
	public TheaterBar$GetNotifyTxtADSetting(final String clientIp, final String clientName) {
		super();
		addParam("clientIp", clientIp);
		addParam("clientName", clientName);
	}

	
	@Override
	public final String getMethodName() {
		return "TheaterBar.GetNotifyTxtADSetting";
	}

	@Override
	protected final boolean isListResult() {
		return false;
	}

}
