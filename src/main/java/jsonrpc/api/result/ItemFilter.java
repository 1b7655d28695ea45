/*
 * Plain holder for a filter's enabled flag, type, id array and count.
 */
package jsonrpc.api.result;

/**
 * Contains filter representation
 */
public final class ItemFilter
{
  public boolean enabled;
  public int type;
  public Integer[] ids;
  public int count;


}
