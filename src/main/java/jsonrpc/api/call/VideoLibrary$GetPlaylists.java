/*
 * Sends VideoLibrary.GetPlaylists with a file, scope, type and tag, and returns each element of
 * the reply's "playlists" array as a SelveVelMode$Playlist, in reply order.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$Playlist;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;

/**
 * The playlists (titles) of a disc or folder: request {file, scope, type, tag}, reply {playlists:[...]}.
 */
public class VideoLibrary$GetPlaylists extends AbstractCall<SelveVelMode$Playlist> {

    /**
     * All four are reference types and none is checked here; type is the only numeric one.
     */
    public VideoLibrary$GetPlaylists(String file, String scope, Integer type, String tag) {
        addParam("file", file);
        addParam("scope", scope);
        addParam("type", type);
        addParam("tag", tag);
    }

    @Override
    public final String getMethodName() {
        return "VideoLibrary.GetPlaylists";
    }

    @Override
    protected final boolean isListResult() {
        return true;
    }

    @Override
    protected final ArrayList<SelveVelMode$Playlist> parseListResult(JsonNode node) {
        ArrayNode array = getArrayNode(node, "playlists");
        // An absent "playlists" array gives an empty list rather than null, so callers can iterate
        // without a check.
        ArrayList<SelveVelMode$Playlist> list = new ArrayList<SelveVelMode$Playlist>(array == null ? 0 : array.size());
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(new SelveVelMode$Playlist(array.get(i)));
            }
        }
        return list;
    }
}
