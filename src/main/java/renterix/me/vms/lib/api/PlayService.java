/*
 * Playback calls. One resolves a file and device to a SelveVelMode$PlayUrl, and the other reports
 * play state and returns a boolean result.
 */
package renterix.me.vms.lib.api;

import java.io.IOException;

import jsonrpc.api.connection.ApiException;
import jsonrpc.api.connection.ConnectionException;
import jsonrpc.api.call.model.SelveVelMode$PlayUrl;

public interface PlayService extends RemoteEventListener {



    public SelveVelMode$PlayUrl getPlayUrl(String file, String device, int licence, String size) throws IOException, ApiException, ConnectionException;

    public boolean setPlayState(String os, int deviceToken, String info) throws IOException, ApiException, ConnectionException;

}
