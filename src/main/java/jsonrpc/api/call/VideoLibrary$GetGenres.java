/*
 * Sends VideoLibrary.GetGenres with library id, type and sort and maps each element of the reply's
 * "genres" array to a LibraryModel$GenreDetail, keeping reply order.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.LibraryModel$GenreDetail;
import jsonrpc.api.call.model.ListModel$Sort;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;

/**
 * The genres of a library's films, for the genre filter.
 */
public class VideoLibrary$GetGenres extends AbstractCall<LibraryModel$GenreDetail> {

    /**
     * The three arguments become the params idlibrary, type and sort; nothing is checked here.
     */
    public VideoLibrary$GetGenres(Integer idlibrary, String type, ListModel$Sort sort) {
        addParam("idlibrary", idlibrary);
        addParam("type", type);
        addParam("sort", sort);
    }

    @Override
    protected final ArrayList<LibraryModel$GenreDetail> parseListResult(JsonNode result) {
        // A missing "genres" array gives an empty list.
        ArrayNode array = getArrayNode(result, "genres");
        // Capacity comes from the array size, zero when it is absent; n elements give n entries,
        // none skipped.
        ArrayList<LibraryModel$GenreDetail> list = new ArrayList<LibraryModel$GenreDetail>(array == null ? 0 : array.size());
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(new LibraryModel$GenreDetail(array.get(i)));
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
        return "VideoLibrary.GetGenres";
    }
}
