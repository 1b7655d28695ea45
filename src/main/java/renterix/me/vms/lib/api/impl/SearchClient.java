package renterix.me.vms.lib.api.impl;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

import jsonrpc.api.call.Limit$Limits;
import jsonrpc.api.call.VideoLibrary$Search;
import jsonrpc.api.call.model.ListModel$LimitsReturned;
import jsonrpc.api.call.model.VideoModel$SearchModle;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api.SearchApi;

public final class SearchClient extends BaseApi implements SearchApi {
	public SearchClient(Context context) {
		super(context);
	}

	@Override
	public final jsonrpc.api.a.h search(String keyword, String sort,
			String method, String scope, Boolean follow) throws IOException,
			jsonrpc.api.b.a, jsonrpc.api.b.d {
		// The three category lists are created up front, so they exist in the result even when no
		// item falls into them.
		jsonrpc.api.a.h searchResult = new jsonrpc.api.a.h();
		searchResult.e = new ArrayList<VideoModel$SearchModle>();
		searchResult.f = new ArrayList<VideoModel$SearchModle>();
		searchResult.g = new ArrayList<VideoModel$SearchModle>();

		VideoLibrary$Search searchCall = new VideoLibrary$Search(keyword, sort, method,
				scope, follow);
		ObjectNode requestObject = searchCall.c();
		// This overload takes no host, port or aid, unlike the other clients.
		ObjectNode payload = ApiImplFactory.callApi(requestObject);
		if (payload == null) {
			return null;
		}

		// The same payload is parsed twice: here for the limits, below for the result items.
		Limit$Limits limt = new Limit$Limits();
		limt.a(payload);
		ListModel$LimitsReturned limit = limt.d();

		// Missing limits, or missing fields in them, default to 0, so these counts are never null.
		int total = limit != null && limit.d != null ? limit.d.intValue() : 0;
		int start = limit != null && limit.b != null ? limit.b.intValue() : 0;
		int end = limit != null && limit.c != null ? limit.c.intValue() : 0;

		searchResult.a = end;
		searchResult.b = start;
		searchResult.c = total;

		searchCall.a(payload);
		searchResult.d = searchCall.e();

		// Split the results into movies, TV shows and everything else
		for (VideoModel$SearchModle video : searchResult.d) {
			// video.e must be non-null here. The match is exact, so any other value or casing goes
			// to g.
			if (video.e.equals("movie")) {
				searchResult.e.add(video);
			} else if (video.e.equals("tvshow")) {
				searchResult.f.add(video);
			} else {
				searchResult.g.add(video);
			}
		}
		return searchResult;
	}
}
