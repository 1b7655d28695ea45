/*
 * A single remote search call returning one FavoritePage. Its where parameter is a boxed Boolean,
 * so the signature also accepts null.
 */
package renterix.me.vms.lib.api;

import java.io.IOException;

import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ConnectionException;
import jsonrpc.api.result.FavoritePage;

public interface FavoriteService extends RemoteEventListener {
    public FavoritePage search(String from, String to, String uuid, String url, Boolean where) throws IOException, ApiException, ConnectionException;
}
