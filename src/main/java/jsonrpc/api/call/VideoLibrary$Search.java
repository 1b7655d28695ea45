/*
 * Sends a VideoLibrary.Search request built from a pattern, a type, a mode, a spell string and the
 * pd_and flag. Each object in the reply's results array becomes a VideoModel$SearchModle, and the
 * list keeps the server's order. This call has no Parcel support of its own.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VideoModel$SearchModle;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class VideoLibrary$Search extends AbstractCall<VideoModel$SearchModle> {
    
    /**
     * Each argument is passed to addParam under its own key, and pd_and stays a boxed Boolean, so
     * null can be passed through as well.
     */
    public VideoLibrary$Search(String pattern, String type, String mode, String spell, Boolean pd_and) {
        addParam("pattern", pattern);
        addParam("type", type);
        addParam("mode", mode);
        addParam("spell", spell);
        addParam("pd_and",pd_and);
    }
    
    public VideoLibrary$Search(){}
    
    @Override
    protected final ArrayList<VideoModel$SearchModle> parseListResult(JsonNode result) {
        // A reply without a results array goes to the empty-list branch instead of throwing.
        ArrayNode array = getArrayNode(result, "results");
        if(array!=null) {
            ArrayList<VideoModel$SearchModle> list = new ArrayList<VideoModel$SearchModle>(array.size());
            for(int i=0;i<array.size();i++) {
                // Each element must be a JSON object, or this cast throws ClassCastException. Two
                // objects in results give a list of two models.
                ObjectNode node = (ObjectNode) array.get(i);
                list.add(new VideoModel$SearchModle(node));
            }
            return list;
        }else
            return new ArrayList<VideoModel$SearchModle>(0);
    }
    
    @Override
    protected final boolean isListResult() {
        return true;
    }
    
    @Override
    public final String getMethodName() {
        return "VideoLibrary.Search";
    }
}
