/*
 * Asks TheaterBar.GetNotifyThemeVideo for the theme titles and videos of a clientIp and
 * clientName, and maps each element of the reply's value array to a SelveVelMode$NotifyThemeVideo.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$NotifyThemeVideo;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;

/**
 *	获取影片宣传标题及视频列表
	GetNotifyThemeVideo
	params:clientIp, clientName(用户名)
	return：{value:[...]}
 */
public class TheaterBar$GetNotifyThemeVideo extends AbstractCall<SelveVelMode$NotifyThemeVideo> {

	/**
	 *	获取影片宣传标题及视频列表
		GetNotifyThemeVideo
		params:clientIp, clientName(用户名)
	 * @param clientIp
	 * @param clientName
	 */
	public TheaterBar$GetNotifyThemeVideo(final String clientIp, final String clientName) {
		super();
		// The keys are camel-case clientIp and clientName. Altering their spelling changes what is
		// sent in the request.
		addParam("clientIp", clientIp);
		addParam("clientName", clientName);
	}

	
	@Override
	public final String getMethodName() {
		return "TheaterBar.GetNotifyThemeVideo";
	}

	@Override
	protected final boolean isListResult() {
		return true;
	}

	@Override
	protected final ArrayList<SelveVelMode$NotifyThemeVideo> parseListResult(JsonNode jsonNode) {
		ArrayList<SelveVelMode$NotifyThemeVideo> result;
		// No separate null check guards the reply here. A reply with no value array becomes an
		// empty list, not null.
		ArrayNode jArray = getArrayNode(jsonNode, "value");
		if(jArray != null) {
			result = new ArrayList<SelveVelMode$NotifyThemeVideo>(jArray.size());
			for(int i = 0 ; i < jArray.size() ; i++) {
				// Element order is kept and each element is wrapped without filtering. For
				// example, [a, b] yields two NotifyThemeVideo objects built from a and b.
				result.add(new SelveVelMode$NotifyThemeVideo(jArray.get(i)));
			}
		} else {
			result = new ArrayList<SelveVelMode$NotifyThemeVideo>(0);
		}
		
		return result;
	}

}
