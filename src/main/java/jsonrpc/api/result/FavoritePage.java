package jsonrpc.api.result;

import java.util.ArrayList;

import jsonrpc.api.call.model.VideoModel$SearchModle;

/**
 * A page of search hits: all of them, and the films, TV shows and other items among them.
 */
public final class FavoritePage extends PagedResult
{
  public ArrayList<VideoModel$SearchModle> results;
  public ArrayList<VideoModel$SearchModle> movies;
  public ArrayList<VideoModel$SearchModle> tvShows;
  public ArrayList<VideoModel$SearchModle> others;
}
