package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ListModel$Limits;
import jsonrpc.api.call.model.ListModel$LimitsReturned;
import jsonrpc.api.call.model.ListModel$MovieFilter;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.call.model.VideoModel$MovieDetail;
import jsonrpc.api.result.MoviePage;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;

/**
 * The films of a library, one page of them: request {idlibrary, sort, filter, limits}, reply
 * {movies:[...], limits:{start, end, total}}. As the film grids read a page, total is where the page
 * starts, offset where it ends and limit how many films there are in all.
 */
public class VideoLibrary$GetMovies extends AbstractCall<MoviePage> {

    public VideoLibrary$GetMovies(Integer idlibrary, ListModel$Sort sort, ListModel$MovieFilter filter,
            ListModel$Limits limits) {
        addParam("idlibrary", idlibrary);
        addParam("sort", sort);
        addParam("filter", filter);
        addParam("limits", limits);
    }

    @Override
    public final String getMethodName() {
        return "VideoLibrary.GetMovies";
    }

    @Override
    protected final boolean isListResult() {
        return false;
    }

    @Override
    protected final Object parseResult(JsonNode node) {
        MoviePage page = new MoviePage();
        page.type = -1;
        page.movies = new ArrayList<VideoModel$MovieDetail>();
        if (node == null) {
            return page;
        }
        ArrayNode movies = getArrayNode(node, "movies");
        if (movies != null) {
            for (int i = 0; i < movies.size(); i++) {
                page.movies.add(new VideoModel$MovieDetail(movies.get(i)));
            }
        }
        if (node.get("limits") != null) {
            ListModel$LimitsReturned limits = new ListModel$LimitsReturned(node.get("limits"));
            page.total = limits.start == null ? 0 : limits.start.intValue();
            page.offset = limits.end == null ? 0 : limits.end.intValue();
            page.limit = limits.total == null ? 0 : limits.total.intValue();
        }
        return page;
    }
}
