/*
 * Sends TheaterBar.ChangeFilm with a client ip plus an is3D flag and a file id, both boxed to
 * Integer. On success it wraps the reply's result node in a ClientInfoModel$ChangeFilmBean.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ClientInfoModel$ChangeFilmBean;

import org.codehaus.jackson.JsonNode;

/**
 * 
changefilm 
params: clientip，is3D，idfile 
method: TheaterBar.ChangeFilm 
 */
public class TheaterBar$ChangeFilm extends AbstractCall {

	@Override
	protected final Object parseResult(JsonNode jsonNode) {
		// 100000 only seeds ret with a non-zero value, so a reply that lacks ret counts as failed
		// and yields null.
		int ret = 100000;
		
		if(jsonNode.has("ret")) {
			ret = jsonNode.get("ret").getIntValue();
		}
		
		// Both conditions must hold. For example, {ret:0} alone or {ret:1,result:{...}} each
		// return null.
		if(ret == 0 && jsonNode.has("result")) {
			return new ClientInfoModel$ChangeFilmBean(jsonNode.get("result"));
		}
		
		return null;
	}


	/**
	 * 
changefilm 
params: clientip，is3D，idfile 
method: TheaterBar.ChangeFilm 

	 * @param clientIp clientip
	 * @param is3D is3D
	 * @param idFile idfile
	 */
	public TheaterBar$ChangeFilm(final String clientIp, final int is3D, final int idFile) {
		super();
		addParam("clientip", clientIp);
		addParam("is3D", Integer.valueOf(is3D));
		addParam("idfile", Integer.valueOf(idFile));
	}
	
	@Override
	public final String getMethodName() {
		return "TheaterBar.ChangeFilm";
	}

	@Override
	protected final boolean isListResult() {
		return false;
	}

}
