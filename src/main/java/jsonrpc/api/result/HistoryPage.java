/*
 * Plain holder for one page of history records, with paging counters inherited from PagedResult.
 */
package jsonrpc.api.result;

import java.util.List;

import jsonrpc.api.call.model.VideoModel$HistoryRecord;

/**
 * HistoryPage
 */
public final class HistoryPage extends PagedResult
{
  public List<VideoModel$HistoryRecord> records;

}
