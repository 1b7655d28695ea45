/*
 * Calls TheaterBar.GetPosUrl without parameters and returns the reply's url field as a String, or
 * null.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

/**
 * 
网页pos地址 
response: {url:xxxx} 
params: null 
method: TheaterBar.GetPosUrl 
 */
public class TheaterBar$GetPosUrl extends AbstractCall {

	@Override
	protected final Object parseResult(JsonNode jsonNode) {
		String posUrl = null;
		// The result is null when url is missing, and also when url is not text, because
		// getTextValue yields null for such nodes.
		if(jsonNode.has("url")) {
			posUrl = jsonNode.get("url").getTextValue();
		}
		return posUrl;
	}

	@Override
	public final String getMethodName() {
		return "TheaterBar.GetPosUrl";
	}

	@Override
	protected final boolean isListResult() {
		return false;
	}
	
}
