/*
 * Plain holder for a page of actor details, plus total, offset and limit counters that start at
 * zero.
 */
package jsonrpc.api.result;

import java.util.List;

import jsonrpc.api.call.model.VideoModel$ActorDetail;

public final class ActorPage
{
  public List<VideoModel$ActorDetail> actors;
  public int total = 0;
  public int offset = 0;
  public int limit = 0;



}
