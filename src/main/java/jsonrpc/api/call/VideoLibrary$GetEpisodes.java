/*
 * Sends VideoLibrary.GetEpisodes with show id, library id and season, and builds one
 * SelveVelMode$EpisondesData per element of the reply.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$EpisondesData;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;

/**
 * The episodes of a show, of one season when season is given: request {idtvshow, idlibrary, season}, reply {episodes:[...]}.
 */
public class VideoLibrary$GetEpisodes extends AbstractCall<SelveVelMode$EpisondesData> {

    public VideoLibrary$GetEpisodes(Integer idtvshow, Integer idlibrary, Integer season) {
        addParam("idtvshow", idtvshow);
        addParam("idlibrary", idlibrary);
        addParam("season", season);
    }

    @Override
    public final String getMethodName() {
        return "VideoLibrary.GetEpisodes";
    }

    @Override
    protected final boolean isListResult() {
        // True, matching the parseListResult override below.
        return true;
    }

    @Override
    protected final ArrayList<SelveVelMode$EpisondesData> parseListResult(JsonNode node) {
        // The list is read from the reply's "seasons" array; an absent array gives an empty list,
        // not null.
        ArrayNode array = getArrayNode(node, "seasons");
        ArrayList<SelveVelMode$EpisondesData> list = new ArrayList<SelveVelMode$EpisondesData>(array == null ? 0 : array.size());
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                // Each element is handed whole to the model's constructor, and the list keeps the
                // reply's order.
                list.add(new SelveVelMode$EpisondesData(array.get(i)));
            }
        }
        return list;
    }
}
