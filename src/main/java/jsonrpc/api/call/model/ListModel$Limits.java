/*
 * Describes a requested page as two boxed integers, serialises them as a JSON object and carries
 * them through Android parcels. The int constructor boxes both bounds, so a new instance has both
 * set, and the null checks in toJson only matter once a public field has been set to null.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The page of a list request: items from start up to end (exclusive).
 */
public class ListModel$Limits extends AbstractModel {
    public static final Parcelable.Creator<ListModel$Limits> CREATOR = new Parcelable.Creator<ListModel$Limits>() {
        @Override
        public ListModel$Limits createFromParcel(Parcel in) {
            return new ListModel$Limits(in);
        }

        @Override
        public ListModel$Limits[] newArray(int size) {
            return new ListModel$Limits[size];
        }
    };

    public Integer start;
    public Integer end;

    public ListModel$Limits(int start, int end) {
        this.start = Integer.valueOf(start);
        this.end = Integer.valueOf(end);
    }

    @Override
    public final JsonNode toJson() {
        // Null fields are left out of the object entirely, so new ListModel$Limits(0, 25) gives
        // {"start":0,"end":25}.
        ObjectNode json = objectMapper.createObjectNode();
        if (start != null) {
            json.put("start", start.intValue());
        }
        if (end != null) {
            json.put("end", end.intValue());
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters here, because the Parcel constructor reads start and then end.
        dest.writeValue(this.start);
        dest.writeValue(this.end);
    }

    protected ListModel$Limits(Parcel in) {
        this.start = (Integer) in.readValue(ListModel$Limits.class.getClassLoader());
        this.end = (Integer) in.readValue(ListModel$Limits.class.getClassLoader());
    }
}
