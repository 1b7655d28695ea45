/*
 * Fetches club settings through TheaterBar.GetNotifyClubSetting for a clientIp and clientName. It
 * returns a ClientInfoModel$ClientInfo$ClubSetting only when the reply reports ret 0 and carries a
 * real value object.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ClientInfoModel$ClientInfo$ClubSetting;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.NullNode;

/*
GetNotifyClubSetting
获取俱乐部设置
params:clientIp, clientName(客户端名字)
response：{ret:0, value:{...}}
 */
public class TheaterBar$GetNotifyClubSetting extends AbstractCall {

	@Override
	protected final Object parseResult(JsonNode jsonNode) {
		ClientInfoModel$ClientInfo$ClubSetting result = null;
		// 100000 just starts ret at something other than 0, so a reply without ret is treated as
		// failure and yields null.
		int ret = 100000;
		
		if(jsonNode.has("ret")) {
			ret = jsonNode.get("ret").getIntValue();
		}
		
		// Both checks are needed. {ret:0,value:null} gives null because get returns a NullNode,
		// which the instanceof test rejects, and {ret:2,value:{...}} gives null too.
		if(ret == 0 && jsonNode.has("value")) {
			JsonNode value = jsonNode.get("value");
			if(value != null && !(value instanceof NullNode)) {
				result = new ClientInfoModel$ClientInfo$ClubSetting(value);
			}
		}
		
		return result;
	}
	
/**
 * 	GetNotifyClubSetting
获取俱乐部设置
params:clientIp, clientName(客户端名字)
 * @param clientIp
 * @param clientName
 */
	public TheaterBar$GetNotifyClubSetting(final String clientIp, final String clientName) {
		super();
		addParam("clientIp", clientIp);
		addParam("clientName", clientName);
	}

	
	@Override
	public final String getMethodName() {
		return "TheaterBar.GetNotifyClubSetting";
	}

	@Override
	protected final boolean isListResult() {
		return false;
	}

}
