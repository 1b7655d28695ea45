/*
 * Sends VideoLibrary.GetPrivVideos with a sort, a folder-path filter and limits, and turns the
 * reply into one PrivateVideoPage holding a VideoModel$PrivVideo per "videos" element plus three
 * counters from "limits".
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ListModel$Limits;
import jsonrpc.api.call.model.ListModel$LimitsReturned;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.call.model.VideoModel$PrivVideo;
import jsonrpc.api.result.PrivateVideoPage;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;

/**
 * The videos of a private folder: request {sort, filter (the folder path), limits}, reply
 * {videos:[...], limits:{start, end, total}}; the page fields are filled as in GetMovies.
 */
public class VideoLibrary$GetPrivVideos extends AbstractCall<PrivateVideoPage> {

    public VideoLibrary$GetPrivVideos(ListModel$Sort sort, VideoLibrary$FilterPath filter, ListModel$Limits limits) {
        addParam("sort", sort);
        addParam("filter", filter);
        addParam("limits", limits);
    }

    @Override
    public final String getMethodName() {
        return "VideoLibrary.GetPrivVideos";
    }

    @Override
    protected final boolean isListResult() {
        return false;
    }

    @Override
    protected final Object parseResult(JsonNode node) {
        PrivateVideoPage page = new PrivateVideoPage();
        // Made before the null check, so a null reply still yields a page whose videos list is
        // empty, never null; unlike the composite page, no type is set.
        page.videos = new ArrayList<VideoModel$PrivVideo>();
        if (node == null) {
            return page;
        }
        ArrayNode videos = getArrayNode(node, "videos");
        if (videos != null) {
            for (int i = 0; i < videos.size(); i++) {
                page.videos.add(new VideoModel$PrivVideo(videos.get(i)));
            }
        }
        // Without "limits" the counters keep their defaults; a missing start, end or total reads
        // as 0.
        if (node.get("limits") != null) {
            ListModel$LimitsReturned limits = new ListModel$LimitsReturned(node.get("limits"));
            // start is stored in total, end in offset and total in limit; limits {start:0, end:30,
            // total:112} give total 0, offset 30, limit 112.
            page.total = limits.start == null ? 0 : limits.start.intValue();
            page.offset = limits.end == null ? 0 : limits.end.intValue();
            page.limit = limits.total == null ? 0 : limits.total.intValue();
        }
        return page;
    }
}
