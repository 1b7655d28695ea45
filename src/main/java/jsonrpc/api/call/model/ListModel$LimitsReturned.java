/*
 * Reads the three paging numbers of a list reply from a JSON node, can write them back as a JSON
 * object, and passes them through Android parcels. The fields are boxed Integers and toJson checks
 * each one for null, so a missing value is left out rather than written as 0.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The page a list reply holds: its start, its end and the total number of items.
 */
public class ListModel$LimitsReturned extends AbstractModel {
    public static final Parcelable.Creator<ListModel$LimitsReturned> CREATOR = new Parcelable.Creator<ListModel$LimitsReturned>() {
        @Override
        public ListModel$LimitsReturned createFromParcel(Parcel in) {
            return new ListModel$LimitsReturned(in);
        }

        @Override
        public ListModel$LimitsReturned[] newArray(int size) {
            return new ListModel$LimitsReturned[size];
        }
    };

    public Integer start;
    public Integer end;
    public Integer total;

    public ListModel$LimitsReturned(JsonNode node) {
        this.start = parseInteger(node, "start");
        this.end = parseInteger(node, "end");
        this.total = parseInteger(node, "total");
    }

    @Override
    public final JsonNode toJson() {
        // Only non-null fields become keys. With start 0, end 25 and total 120 the result is
        // {"start":0,"end":25,"total":120}, and with total null the "total" key is absent.
        ObjectNode json = objectMapper.createObjectNode();
        if (start != null) {
            json.put("start", start.intValue());
        }
        if (end != null) {
            json.put("end", end.intValue());
        }
        if (total != null) {
            json.put("total", total.intValue());
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each Integer, null included, and the Parcel constructor must read start,
        // end and total in this same order.
        dest.writeValue(this.start);
        dest.writeValue(this.end);
        dest.writeValue(this.total);
    }

    protected ListModel$LimitsReturned(Parcel in) {
        this.start = (Integer) in.readValue(ListModel$LimitsReturned.class.getClassLoader());
        this.end = (Integer) in.readValue(ListModel$LimitsReturned.class.getClassLoader());
        this.total = (Integer) in.readValue(ListModel$LimitsReturned.class.getClassLoader());
    }
}
