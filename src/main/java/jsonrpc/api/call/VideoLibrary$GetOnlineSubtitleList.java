/*
 * Sends VideoLibrary.GetOnlineSubtitleList for a file id, an item count and a language, and maps
 * each element of the reply's "subtitles" array to a SelveVelMode$OnlineSubtitleList, in reply
 * order.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$OnlineSubtitleList;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;

/**
 * The online subtitles found for a film file, up to totalitem of them, in a language.
 */
public class VideoLibrary$GetOnlineSubtitleList extends AbstractCall<SelveVelMode$OnlineSubtitleList> {

    /**
     * idfile and totalitem are primitive ints, so they cannot be null; language can.
     */
    public VideoLibrary$GetOnlineSubtitleList(int idfile, int totalitem, String language) {
        addParam("idfile", idfile);
        addParam("totalitem", totalitem);
        addParam("language", language);
    }

    @Override
    protected final ArrayList<SelveVelMode$OnlineSubtitleList> parseListResult(JsonNode result) {
        // A missing "subtitles" array gives an empty list.
        ArrayNode array = getArrayNode(result, "subtitles");
        // Sized from the array, zero when it is absent; n elements give n entries with none
        // skipped.
        ArrayList<SelveVelMode$OnlineSubtitleList> list = new ArrayList<SelveVelMode$OnlineSubtitleList>(array == null ? 0 : array.size());
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(new SelveVelMode$OnlineSubtitleList(array.get(i)));
            }
        }
        return list;
    }

    @Override
    protected final boolean isListResult() {
        // True, in step with the parseListResult override above.
        return true;
    }

    @Override
    public final String getMethodName() {
        return "VideoLibrary.GetOnlineSubtitleList";
    }
}
