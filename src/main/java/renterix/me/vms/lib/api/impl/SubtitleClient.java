/*
 * Wraps four subtitle operations on a remote host: listing online subtitles, listing candidates
 * for a file, downloading one, and checking external subtitle uploads. Each builds a call object
 * and sends its request with host, port and an extra id through the inherited connection client.
 * On a null payload it returns null; otherwise it feeds the payload back into the same call to
 * read the result. The first three pass IO, API and connection exceptions to the caller; the last
 * catches them, so a failure and a null payload both give null.
 */
package renterix.me.vms.lib.api.impl;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.AbstractModel;
import jsonrpc.api.call.VideoLibrary$CheckUploadExternalSubtitleList;
import jsonrpc.api.call.VideoLibrary$DownloadOnlineSubtitle;
import jsonrpc.api.call.VideoLibrary$GetOnlineSubtitle;
import jsonrpc.api.call.VideoLibrary$GetOnlineSubtitleList;
import jsonrpc.api.call.model.SelveVelMode$ExternalSubtitle;
import jsonrpc.api.call.model.SelveVelMode$OnlineSubtitle;
import jsonrpc.api.call.model.SelveVelMode$OnlineSubtitleList;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api.SubtitleService;

public final class SubtitleClient extends BaseApi implements SubtitleService {
	public SubtitleClient(Context context) {
		super(context);
	}

	@Override
	public final List<SelveVelMode$OnlineSubtitle> getOnlineSubtitles(String host, int port,
			String aid) throws IOException, jsonrpc.api.connection.ApiException, jsonrpc.api.connection.ConnectionException {
		VideoLibrary$GetOnlineSubtitle call = new VideoLibrary$GetOnlineSubtitle();
		ObjectNode requestObject = call.getRequest();
		ObjectNode payload = connectClient.invokeJsonWithParams(requestObject, host, port,
				aid);
		if (payload == null) {
			return null;
		}
		call.setResponse(payload);
		return call.getResults();
	}

	@Override
	public final List<SelveVelMode$OnlineSubtitleList> getOnlineSubtitleList(String host,
			int port, int fileId, int totalItem, String language, String aid)
			throws IOException, jsonrpc.api.connection.ApiException, jsonrpc.api.connection.ConnectionException {
		// Only fileId, totalItem and language go into the request; aid is passed just to the
		// connection call.
		VideoLibrary$GetOnlineSubtitleList call = new VideoLibrary$GetOnlineSubtitleList(
				fileId, totalItem, language);
		ObjectNode requestObject = call.getRequest();
		ObjectNode payload = connectClient.invokeJsonWithParams(requestObject, host, port,
				aid);
		if (payload == null) {
			return null;
		}
		call.setResponse(payload);
		return call.getResults();
	}

	@Override
	public final String downloadOnlineSubtitle(String host, int port,
			int fileId, int totalItem, String url, String fname,
			String language, String aid) throws IOException, jsonrpc.api.connection.ApiException, jsonrpc.api.connection.ConnectionException {
		// The call takes fname before url, the reverse of this method's parameter order.
		VideoLibrary$DownloadOnlineSubtitle call = new VideoLibrary$DownloadOnlineSubtitle(
				fileId, totalItem, fname, url, language);
		ObjectNode requestObject = call.getRequest();
		ObjectNode payload = connectClient.invokeJsonWithParams(requestObject, host, port,
				aid);
		if (payload == null) {
			return null;
		}
		call.setResponse(payload);
		// A result that is not a String throws ClassCastException here.
		return (String) call.getResult();
	}

	@Override
	public final SelveVelMode$ExternalSubtitle checkUploadExternalSubtitleList(
			List<AbstractModel> items, String host, int port) {
		try {
			VideoLibrary$CheckUploadExternalSubtitleList call = new VideoLibrary$CheckUploadExternalSubtitleList(
					items);
			ObjectNode requestObject = call.getRequest();
			// No aid is sent here; the extra connection argument is null.
			ObjectNode payload = connectClient.invokeJsonWithParams(requestObject, host,
					port, null);
			if (payload == null) {
				return null;
			}
			call.setResponse(payload);
			return (SelveVelMode$ExternalSubtitle) call.getResult();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (jsonrpc.api.connection.ApiException e) {
			e.printStackTrace();
		} catch (jsonrpc.api.connection.ConnectionException e) {
			e.printStackTrace();
		}
		// Reached only after one of the three exceptions was caught and its stack trace printed.
		return null;
	}
}
