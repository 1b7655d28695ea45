/*
 * Remote calls that return library metadata lists: tag order, media libraries and skins. The last
 * two take a path string, and all three declare IOException, ApiException and ConnectionException.
 */
package renterix.me.vms.lib.api;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ConnectionException;
import jsonrpc.api.call.model.SelveVelMode$MediaLibrary;
import jsonrpc.api.call.model.SelveVelMode$Skin;
import jsonrpc.api.call.model.SelveVelMode$TagsOrder;

public interface LibraryService extends RemoteEventListener {

    public List<SelveVelMode$TagsOrder> getTagsOrder() throws IOException, ApiException, ConnectionException;

    public List<SelveVelMode$MediaLibrary> getMediaLibraries(String strpath) throws IOException, ApiException, ConnectionException;

    public List<SelveVelMode$Skin> getSkins(String strpath) throws IOException, ApiException, ConnectionException;

}
