/*
 * Sends VideoLibrary.GetCompositeVideos with sort, filter, limits and type, then folds the reply
 * into one CompositeVideoPage: each "videos" element becomes a VideoModel$CompositeVideo and the
 * "limits" object fills three page counters.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ListModel$CompositeVideoFilter;
import jsonrpc.api.call.model.ListModel$Limits;
import jsonrpc.api.call.model.ListModel$LimitsReturned;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.call.model.VideoModel$CompositeVideo;
import jsonrpc.api.result.CompositeVideoPage;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;

/**
 * One page of films and shows together: request {sort, filter, limits, type}, reply
 * {videos:[...], limits:{start, end, total}}; the page fields are filled as in GetMovies.
 */
public class VideoLibrary$GetCompositeVideos extends AbstractCall<CompositeVideoPage> {

    public VideoLibrary$GetCompositeVideos(ListModel$Sort sort, ListModel$CompositeVideoFilter filter,
            ListModel$Limits limits, Integer type) {
        addParam("sort", sort);
        addParam("filter", filter);
        addParam("limits", limits);
        addParam("type", type);
    }

    @Override
    public final String getMethodName() {
        return "VideoLibrary.GetCompositeVideos";
    }

    @Override
    protected final boolean isListResult() {
        return false;
    }

    @Override
    protected final Object parseResult(JsonNode node) {
        CompositeVideoPage page = new CompositeVideoPage();
        // type stays -1 on every page this call returns; nothing in the reply sets it.
        page.type = -1;
        // The list is made before the null check, so even a null reply gives a page with an empty,
        // non-null videos list.
        page.videos = new ArrayList<VideoModel$CompositeVideo>();
        if (node == null) {
            return page;
        }
        ArrayNode videos = getArrayNode(node, "videos");
        if (videos != null) {
            for (int i = 0; i < videos.size(); i++) {
                page.videos.add(new VideoModel$CompositeVideo(videos.get(i)));
            }
        }
        // Without a "limits" object the counters keep their defaults; with one, each missing
        // member reads as 0.
        if (node.get("limits") != null) {
            ListModel$LimitsReturned limits = new ListModel$LimitsReturned(node.get("limits"));
            // Each member lands in a differently named field: start goes to total, end to offset,
            // total to limit; limits {start:20, end:40, total:57} give total 20, offset 40, limit
            // 57.
            page.total = limits.start == null ? 0 : limits.start.intValue();
            page.offset = limits.end == null ? 0 : limits.end.intValue();
            page.limit = limits.total == null ? 0 : limits.total.intValue();
        }
        return page;
    }
}
