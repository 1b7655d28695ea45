/*
 * Calls TheaterBar.GetADVideos without parameters and flattens the pathes array of the reply into
 * a list of strings.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;

/**
 * 返回广告视频路径数组 
response: {pathes:[xx,xx,xx,xx]}[String数组]
params: null 
method: TheaterBar.GetADVideos 
 */
public class TheaterBar$GetADVideos extends AbstractCall<String> {
	
	@Override
	public final String getMethodName() {
		return "TheaterBar.GetADVideos";
	}

	@Override
	protected final boolean isListResult() {
		return true;
	}

	@Override
	protected final ArrayList<String> parseListResult(JsonNode jsonNode) {
		ArrayList<String> resultList;
		ArrayNode jArray;
		// A null reply and a reply with no pathes array both end in an empty list, so callers can
		// iterate without a null check.
		if(jsonNode != null) {
			jArray = getArrayNode(jsonNode, "pathes");
			if(jArray != null) {
				resultList = new ArrayList<String>(jArray.size());
				for(int i = 0 ; i < jArray.size() ; i++) {
					// Each element goes through getTextValue, which yields null for numbers or
					// objects. The list keeps one entry per array element.
					resultList.add(jArray.get(i).getTextValue());
				}
			} else {
				resultList = new ArrayList<String>(0);
			}
		} else {
			resultList = new ArrayList<String>(0);
		}
		
		return resultList;
	}
	
}
