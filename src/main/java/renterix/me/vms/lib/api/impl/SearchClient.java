/*
 * Runs a video library search over JSON-RPC and returns one page of results, also sorted into
 * movies, TV shows and others. The request comes from the search call and goes out through the
 * inherited connection client. The same response payload is then read twice: once as paging limits
 * and once as the result list. A null payload gives null instead of a page.
 */
package renterix.me.vms.lib.api.impl;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

import jsonrpc.api.call.Limit$Limits;
import jsonrpc.api.call.VideoLibrary$Search;
import jsonrpc.api.call.model.ListModel$LimitsReturned;
import jsonrpc.api.call.model.VideoModel$SearchModle;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api.FavoriteService;

public final class SearchClient extends BaseApi implements FavoriteService {
	public SearchClient(Context context) {
		super(context);
	}

	@Override
	public final jsonrpc.api.result.FavoritePage search(String keyword, String sort,
			String method, String scope, Boolean follow) throws IOException,
			jsonrpc.api.connection.ApiException, jsonrpc.api.connection.ConnectionException {
		// The three category lists exist before the call, so any returned page has non-null lists
		// even when there are no results.
		jsonrpc.api.result.FavoritePage searchResult = new jsonrpc.api.result.FavoritePage();
		searchResult.movies = new ArrayList<VideoModel$SearchModle>();
		searchResult.tvShows = new ArrayList<VideoModel$SearchModle>();
		searchResult.others = new ArrayList<VideoModel$SearchModle>();

		VideoLibrary$Search searchCall = new VideoLibrary$Search(keyword, sort, method,
				scope, follow);
		ObjectNode requestObject = searchCall.getRequest();
		ObjectNode payload = connectClient.invokeJsonNode(requestObject);
		if (payload == null) {
			return null;
		}

		Limit$Limits limt = new Limit$Limits();
		limt.setResponse(payload);
		ListModel$LimitsReturned limit = limt.getResult();

		// A missing limits object or missing field falls back to 0, and limit takes the end index,
		// so start 20 and end 40 store offset 20 and limit 40.
		int total = limit != null && limit.total != null ? limit.total.intValue() : 0;
		int start = limit != null && limit.start != null ? limit.start.intValue() : 0;
		int end = limit != null && limit.end != null ? limit.end.intValue() : 0;

		searchResult.limit = end;
		searchResult.offset = start;
		searchResult.total = total;

		searchCall.setResponse(payload);
		searchResult.results = searchCall.getResults();

		// Split the results into movies, TV shows and everything else
		for (VideoModel$SearchModle video : searchResult.results) {
			// video.type must be non-null here. The match is exact, so any other value or casing goes
			// to others.
			if (video.type.equals("movie")) {
				searchResult.movies.add(video);
			} else if (video.type.equals("tvshow")) {
				searchResult.tvShows.add(video);
			} else {
				searchResult.others.add(video);
			}
		}
		return searchResult;
	}
}
