/*
 * Calls VideoLibrary.ReScraperFile and wraps the whole reply object in a VideoModel$ScraperFile.
 * It returns null when the reply is absent.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VideoModel$ScraperFile;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.NullNode;
import org.codehaus.jackson.node.ObjectNode;

public class VideoLibrary$ReScraperFile extends AbstractCall {
    
    @Override
    protected final Object parseResult(JsonNode result) {
        VideoModel$ScraperFile file = null;
        // Both Java null and a JSON null reply give null. Any other reply must be a JSON object,
        // or the cast throws ClassCastException.
        if(result!=null && !(result instanceof NullNode))
            file = new VideoModel$ScraperFile((ObjectNode) result);
        return file;
    }
    
    @Override
    protected final boolean isListResult() {
        return false;
    }
    
    @Override
    public final String getMethodName() {
        return "VideoLibrary.ReScraperFile";
    }
    
}
