/*
 * Builds image URLs of the form base + "/image/" + encoded path. The base is the connection's
 * baseUrl or, in master mode, whatever VtxRequest.getImageUrl returns. A third variant takes an
 * explicit HTTP host and port instead.
 */
package jsonrpc.api.connection;

import android.text.TextUtils;

import org.selvevel.vtxRequest.VtxRequest;

public final class ImageUrls {
	public static String buildThumbUrl(String imagePath){
		// Null or empty paths yield null rather than a URL with an empty suffix.
		if(TextUtils.isEmpty(imagePath)){
			return null;
		}

		//use original imagePath when imagePath starts with image://
		String suffix;
		if(imagePath.startsWith("image://")){
			suffix = UrlEncoder.encode(imagePath, "UTF-8");
		}else{
			String thumbPath = "image://" + UrlEncoder.encode(imagePath, "UTF-8") + "/transform?size=thumb";
			suffix = UrlEncoder.encode(thumbPath, "UTF-8");
		}

		String baseUrl = JsonRpcConnection.getInstance().getBaseUrl();
		// Master mode replaces the HTTP base with the VtxRequest image base.
		baseUrl = JsonRpcConnection.getInstance().isMasterMode() ? VtxRequest.getImageUrl(null, null, null, null, 0, 0) : baseUrl;
		String url = baseUrl + "/image/" + suffix;
		return url;
	}

	public static String buildImageUrl(String imagePath){
		String baseUrl = JsonRpcConnection.getInstance().getBaseUrl();
		baseUrl = JsonRpcConnection.getInstance().isMasterMode() ? VtxRequest.getImageUrl(null, null, null, null, 0, 0) : baseUrl;
		String url = baseUrl + "/image/" + UrlEncoder.encode(imagePath, "UTF-8");
		return url;
	}

	public static String buildHttpImageUrl(String imagePath, String ip, int port){
		String url = "http://" + ip + ":" + port;
		url += "/image/" + UrlEncoder.encode(imagePath, "UTF-8");
		return url;
	}
}
