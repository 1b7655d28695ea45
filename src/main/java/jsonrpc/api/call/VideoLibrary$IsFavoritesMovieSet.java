/*
 * Calls VideoLibrary.IsFavoritesMovieSet and returns a single Boolean taken from the reply's ret
 * member.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class VideoLibrary$IsFavoritesMovieSet extends AbstractCall {
    
    @Override
    protected final Object parseResult(JsonNode result) {
        // result must not be null, since has() is called on it directly. A reply without ret
        // counts as false.
        if(result.has("ret")) {
            return result.get("ret").getBooleanValue();
        } else
            return false;
    }
    
    @Override
    protected final boolean isListResult() {
        return false;
    }
    
    @Override
    public final String getMethodName() {
        return "VideoLibrary.IsFavoritesMovieSet";
    }
    
}
