/*
 * Combines song filters under an "and" key. toJson gathers the JSON of each child, rule or nested
 * group, into one array, so deeper groups appear as nested arrays. Parcelling writes the list
 * element by element and restores it into a new ArrayList.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Song filters joined with "and".
 */
public class ListModel$SongFilter$And extends AbstractModel {
    public static final Parcelable.Creator<ListModel$SongFilter$And> CREATOR = new SongFilterAndCreator();

    public final List<ListModel$SongFilter> filters;

    public ListModel$SongFilter$And(List<ListModel$SongFilter> filters) {
        this.filters = filters;
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        ArrayNode array = json.putArray("and");
        // List order is kept, and an empty list gives {"and":[]}.
        for (ListModel$SongFilter filter : filters) {
            array.add(filter.toJson());
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.filters);
    }

    protected ListModel$SongFilter$And(Parcel in) {
        this.filters = new ArrayList<ListModel$SongFilter>();
        // Each element comes back through the song filter's CREATOR, matching writeTypedList
        // above.
        in.readTypedList(this.filters, ListModel$SongFilter.CREATOR);
    }
}
