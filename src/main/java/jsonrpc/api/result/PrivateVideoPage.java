/*
 * Plain holder for one page of private videos, with paging counters inherited from PagedResult.
 */
package jsonrpc.api.result;

import java.util.List;

import jsonrpc.api.call.model.VideoModel$PrivVideo;

public final class PrivateVideoPage extends PagedResult
{
	public List<VideoModel$PrivVideo> videos;
}
