package jsonrpc.api.result;

/**
 * Reply of the disc-library calls (SelveVel.CreateDiscLibrary / DiscLibraryOn): whether it worked,
 * the library id, the ids of the disc libraries and the result code.
 */
public class DiscLibraryResult {

    public boolean ret;

    public int libraryId;

    public Integer[] libraryIds;

    public int code;
}
