/*
 * Plain holder for one page of movie details and a type code, with paging counters inherited from
 * PagedResult.
 */
package jsonrpc.api.result;

import java.util.List;

import jsonrpc.api.call.model.VideoModel$MovieDetail;

public final class MoviePage extends PagedResult
{
  public int type;
  public List<VideoModel$MovieDetail> movies;

}
