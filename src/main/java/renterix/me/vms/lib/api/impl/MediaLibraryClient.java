/*
 * Fetches three lists from the current media server through the inherited connectClient. Every
 * method follows the same steps: build the call object, send its request with invokeJsonNode, and
 * return null when nothing comes back. Otherwise it hands the response to the call and returns the
 * list read back from it.
 */
package renterix.me.vms.lib.api.impl;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.SelveVel$GetLibraries;
import jsonrpc.api.call.SelveVel$GetTagsOrder;
import jsonrpc.api.call.TheaterBar$GetSkinList;
import jsonrpc.api.call.model.SelveVelMode$MediaLibrary;
import jsonrpc.api.call.model.SelveVelMode$Skin;
import jsonrpc.api.call.model.SelveVelMode$TagsOrder;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api.LibraryService;

/**
 * The media server's libraries, the order of the home screen's tags, and the skins of a channel.
 * Each returns null when no response arrives.
 */
public final class MediaLibraryClient extends BaseApi implements LibraryService {

	public MediaLibraryClient(Context context) {
		super(context);
	}

	@Override
	public final List<SelveVelMode$TagsOrder> getTagsOrder() throws IOException {
		SelveVel$GetTagsOrder call = new SelveVel$GetTagsOrder();
		ObjectNode response = connectClient.invokeJsonNode(call.getRequest());
		if (response == null) {
			return null;
		}
		// setResponse comes first because the results are read back from the call object, not from
		// the response node.
		call.setResponse(response);
		return call.getResults();
	}

	@Override
	public final List<SelveVelMode$MediaLibrary> getMediaLibraries(String type) throws IOException {
		// type is passed only to the call's constructor and goes out inside its request.
		SelveVel$GetLibraries call = new SelveVel$GetLibraries(type);
		ObjectNode response = connectClient.invokeJsonNode(call.getRequest());
		if (response == null) {
			return null;
		}
		call.setResponse(response);
		return call.getResults();
	}

	@Override
	public final List<SelveVelMode$Skin> getSkins(String channel) throws IOException {
		// Same pattern with a call from the TheaterBar group, built from channel.
		TheaterBar$GetSkinList call = new TheaterBar$GetSkinList(channel);
		ObjectNode response = connectClient.invokeJsonNode(call.getRequest());
		if (response == null) {
			return null;
		}
		call.setResponse(response);
		return call.getResults();
	}
}
