/*
 * Requests TheaterBar.GetADPictures with no parameters, marks the result as a list, and turns the
 * reply's pathes array into a list of strings.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;

/**
 * 
返回广告图片路径数组 
response: {pathes:[xx,xx,xx,xx]}[String数组]
params: null 
method: TheaterBar.GetADPictures 
 */
public class TheaterBar$GetADPictures extends AbstractCall<String> {

	@Override
	public final String getMethodName() {
		return "TheaterBar.GetADPictures";
	}

	@Override
	protected final boolean isListResult() {
		return true;
	}

	@Override
	protected final ArrayList<String> parseListResult(JsonNode jsonNode) {
		ArrayList<String> resultList;
		ArrayNode jArray;
		// Every failure path returns an empty list and never null: a null reply, or no pathes
		// array from getArrayNode.
		if(jsonNode != null) {
			jArray = getArrayNode(jsonNode, "pathes");
			if(jArray != null) {
				resultList = new ArrayList<String>(jArray.size());
				for(int i = 0 ; i < jArray.size() ; i++) {
					// getTextValue gives null for non-text elements, so ["a", 3] becomes ["a",
					// null]. Order and size match the array.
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
