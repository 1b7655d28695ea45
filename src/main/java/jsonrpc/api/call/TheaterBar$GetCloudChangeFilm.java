/*
 * Sends TheaterBar.GetCloudChangeFilm with clientIp and clientName and wraps the reply's value
 * node in a ClientInfoModel$ChangeFilmBean, the same type TheaterBar$ChangeFilm returns.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ClientInfoModel$ChangeFilmBean;

import org.codehaus.jackson.JsonNode;

/**
 * GetCloudChangeFilm 
 * params:clientIp, clientName(用户名) 
 * method: TheaterBar.GetCloudChangeFilm
 * return:  {value:{...}}
 */
public class TheaterBar$GetCloudChangeFilm extends AbstractCall {

	@Override
	protected final Object parseResult(JsonNode jsonNode) {
		ClientInfoModel$ChangeFilmBean result;
		
		// Unlike ChangeFilm, no ret code is checked. Only the presence of value decides, so
		// {value:null} still builds a bean from a NullNode.
		if(jsonNode.has("value")) {
			JsonNode value = jsonNode.get("value");
			result = new ClientInfoModel$ChangeFilmBean(value);
		} else {
			result = null;
		}
		
		return result;
	}

	/**
	 * GetCloudChangeFilm 
	 * params:clientIp, clientName(用户名) 
	 * method: TheaterBar.GetCloudChangeFilm
	 * @param clientIp
	 * @param clientName
	 */
	public TheaterBar$GetCloudChangeFilm(final String clientIp, final String clientName) {
		super();
		// These keys are camel-case clientIp, unlike the clientip used by ChangeFilm. Changing the
		// case changes the key that is sent.
		addParam("clientIp", clientIp);
		addParam("clientName", clientName);
	}

	
	@Override
	public final String getMethodName() {
		return "TheaterBar.GetCloudChangeFilm";
	}

	@Override
	protected final boolean isListResult() {
		return false;
	}

}
