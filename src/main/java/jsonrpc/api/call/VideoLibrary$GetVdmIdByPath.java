/*
 * Sends a file path to VideoLibrary.GetVmdbIdByPath and returns the reply's vmdbid member as a
 * String. It returns null when the reply or that member is missing.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class VideoLibrary$GetVdmIdByPath extends AbstractCall {
    
    public VideoLibrary$GetVdmIdByPath(String path) {
        addParam("path", path);
    }
    
    @Override
    protected final Object parseResult(JsonNode result) {
        String vmdbid = null;
        // A null reply and a reply without vmdbid both end in null, so no exception is thrown for
        // a missing id.
        if(result!=null&&result.has("vmdbid")) {
            JsonNode node = result.get("vmdbid");
            if(node!=null) {
                // getTextValue gives null when vmdbid is present but is not a JSON string.
                vmdbid = node.getTextValue();
            }else
                return null;
        }else
            return null;
        return vmdbid;
    }
    
    @Override
    protected final boolean isListResult() {
        return false;
    }
    
    @Override
    public final String getMethodName() {
        return "VideoLibrary.GetVmdbIdByPath";
    }
    
}
