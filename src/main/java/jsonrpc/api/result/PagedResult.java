package jsonrpc.api.result;

/**
 * Base class for a paged result.
 */
public abstract class PagedResult
{
  /**
   * total, offset and limit start at 0 until assigned.
   */
  public int total = 0;
  public int offset = 0;
  public int limit = 0;

}
