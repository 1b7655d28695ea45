/*
 * Plain holder for one page of composite videos and a type code, with paging counters inherited
 * from PagedResult.
 */
package jsonrpc.api.result;

import java.util.List;

import jsonrpc.api.call.model.VideoModel$CompositeVideo;

/**
 * CompositeVideoPage
 */
public final class CompositeVideoPage extends PagedResult
{
  public int type;
  public List<VideoModel$CompositeVideo> videos;



}
