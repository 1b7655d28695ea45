/*
 * Groups film filters under one "and" key. toJson serialises each child filter into a JSON array,
 * and since a child may be a rule or another group, nested groups become nested arrays. For
 * parcels the same list is written and rebuilt one element at a time.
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
 * Film filters joined with "and".
 */
public class ListModel$MovieFilter$And extends AbstractModel {
    public static final Parcelable.Creator<ListModel$MovieFilter$And> CREATOR = new MovieFilterAndCreator();

    public final List<ListModel$MovieFilter> filters;

    public ListModel$MovieFilter$And(List<ListModel$MovieFilter> filters) {
        this.filters = filters;
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        ArrayNode array = json.putArray("and");
        // List order is kept in the array, and an empty list yields {"and":[]}.
        for (ListModel$MovieFilter filter : filters) {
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

    protected ListModel$MovieFilter$And(Parcel in) {
        this.filters = new ArrayList<ListModel$MovieFilter>();
        // Each element is rebuilt through the film filter's CREATOR, matching the writeTypedList
        // call above.
        in.readTypedList(this.filters, ListModel$MovieFilter.CREATOR);
    }
}
