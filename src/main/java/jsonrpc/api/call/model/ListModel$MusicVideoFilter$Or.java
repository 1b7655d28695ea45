/*
 * Joins music video filters under an "or" key. Each child, whether a single rule or a nested
 * group, adds its own JSON to one array, so the filter tree keeps its shape. For parcels the list
 * is written element by element and read back into a new ArrayList.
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
 * Music video filters joined with "or".
 */
public class ListModel$MusicVideoFilter$Or extends AbstractModel {
    public static final Parcelable.Creator<ListModel$MusicVideoFilter$Or> CREATOR = new MusicVideoFilterOrCreator();

    public final List<ListModel$MusicVideoFilter> filters;

    public ListModel$MusicVideoFilter$Or(List<ListModel$MusicVideoFilter> filters) {
        this.filters = filters;
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        ArrayNode array = json.putArray("or");
        // Children appear in list order, and an empty list produces {"or":[]}.
        for (ListModel$MusicVideoFilter filter : filters) {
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

    protected ListModel$MusicVideoFilter$Or(Parcel in) {
        this.filters = new ArrayList<ListModel$MusicVideoFilter>();
        // Uses the music video filter's CREATOR per element, the reverse of the writeTypedList in
        // writeToParcel.
        in.readTypedList(this.filters, ListModel$MusicVideoFilter.CREATOR);
    }
}
