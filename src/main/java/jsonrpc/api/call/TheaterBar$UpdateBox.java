package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

/**
 * 更新box状态 
 * response: {ret:true/false} 
 * params:clientip, boxstatus 
 * position 
 * idfile 
 * skin 
 * totaltime 
 * macAddr 
 * version 
 * boxtype 
 * method: TheaterBar.UpdateBox
 * 注意 ，boxstatus是整形
 * 
 */
public class TheaterBar$UpdateBox extends AbstractCall {

	/**
	 * Null when "ret" is missing, so a missing answer stays distinct from false. A ret that is not
	 * a boolean reads as false.
	 */
	@Override
	protected final Object parseResult(JsonNode jsonNode) {
		Boolean isSuccess = null;
		if (jsonNode.has("ret")) {
			isSuccess = Boolean.valueOf(jsonNode.get("ret").getBooleanValue());
		}

		return isSuccess;
	}

	/**
	 * 更新box状态
	 * @param clientIp
	 * @param boxStatus
	 * @param position 
	 * @param idFile 
	 * @param skin 
	 * @param totalTime 
	 * @param MacAddr 
	 * @param Version 
	 * @param boxType 
	 */
	public TheaterBar$UpdateBox(String clientIp, int boxStatus, int position, int idFile, String skin, int totalTime, String MacAddr, String Version, String boxType) {
		// Keys mix lower case (clientip, boxstatus, idfile, totaltime) and camel case (macAddr).
		// Keep each as written.
		addParam("clientip", clientIp);
		// boxStatus goes in as an Integer, as the class note requires boxstatus to be an integer.
		addParam("boxstatus", Integer.valueOf(boxStatus));
		addParam("position", Integer.valueOf(position));
		addParam("idfile", Integer.valueOf(idFile));
		addParam("skin", skin);
		addParam("totaltime", Integer.valueOf(totalTime));
		addParam("macAddr", MacAddr);
		addParam("version", Version);
		addParam("boxtype", boxType);
	}

	@Override
	public final String getMethodName() {
		return "TheaterBar.UpdateBox";
	}

	@Override
	protected final boolean isListResult() {
		return false;
	}

}
