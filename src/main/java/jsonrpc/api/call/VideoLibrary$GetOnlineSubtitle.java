/*
 * Sends VideoLibrary.GetOnlineSubtitle with no parameters and turns each element of the reply's
 * "subtitles" array into a SelveVelMode$OnlineSubtitle, in reply order.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$OnlineSubtitle;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;

/**
 * The online subtitle searches the server has made.
 */
public class VideoLibrary$GetOnlineSubtitle extends AbstractCall<SelveVelMode$OnlineSubtitle> {

    /**
     * Takes no arguments and adds no params.
     */
    public VideoLibrary$GetOnlineSubtitle() {
    }

    @Override
    protected final ArrayList<SelveVelMode$OnlineSubtitle> parseListResult(JsonNode result) {
        // A missing "subtitles" array gives an empty list.
        ArrayNode array = getArrayNode(result, "subtitles");
        // Presized from the array; a null array gives a zero-capacity empty list, and every
        // element becomes one entry.
        ArrayList<SelveVelMode$OnlineSubtitle> list = new ArrayList<SelveVelMode$OnlineSubtitle>(array == null ? 0 : array.size());
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(new SelveVelMode$OnlineSubtitle(array.get(i)));
            }
        }
        return list;
    }

    @Override
    protected final boolean isListResult() {
        // True, matching the parseListResult override above.
        return true;
    }

    @Override
    public final String getMethodName() {
        return "VideoLibrary.GetOnlineSubtitle";
    }
}
