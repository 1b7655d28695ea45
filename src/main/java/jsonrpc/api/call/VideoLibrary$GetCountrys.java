/*
 * Sends VideoLibrary.GetCountrys with a library id, a type string and a sort, and returns each
 * element of the reply's "countries" array as a LibraryModel$CountryDetail, in reply order.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.LibraryModel$CountryDetail;
import jsonrpc.api.call.model.ListModel$Sort;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;

/**
 * The countries of a library's films, for the country filter.
 */
public class VideoLibrary$GetCountrys extends AbstractCall<LibraryModel$CountryDetail> {

    public VideoLibrary$GetCountrys(Integer idlibrary, String type, ListModel$Sort sort) {
        addParam("idlibrary", idlibrary);
        addParam("type", type);
        addParam("sort", sort);
    }

    @Override
    protected final ArrayList<LibraryModel$CountryDetail> parseListResult(JsonNode result) {
        // A missing "countries" array gives an empty list.
        ArrayNode array = getArrayNode(result, "countries");
        // The list is presized from the array, so an n-element array gives exactly n entries, one
        // per element, with none filtered out.
        ArrayList<LibraryModel$CountryDetail> list = new ArrayList<LibraryModel$CountryDetail>(array == null ? 0 : array.size());
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(new LibraryModel$CountryDetail(array.get(i)));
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
        return "VideoLibrary.GetCountrys";
    }
}
