/*
 * Reads one subtitle path and an exists flag from a JSON node; parseList turns an array under a
 * given key into a list of these, and toJson and the parcel write the same two values back.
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
 * One external subtitle path of a CheckUploadExternalSubtitleList reply and whether it is on the server.
 */
public class SelveVelMode$SubPath extends AbstractModel {
    public static final Parcelable.Creator<SelveVelMode$SubPath> CREATOR = new Parcelable.Creator<SelveVelMode$SubPath>() {
        @Override
        public SelveVelMode$SubPath createFromParcel(Parcel in) {
            return new SelveVelMode$SubPath(in);
        }

        @Override
        public SelveVelMode$SubPath[] newArray(int size) {
            return new SelveVelMode$SubPath[size];
        }
    };

    public String path;
    public boolean exists;

    public SelveVelMode$SubPath(JsonNode node) {
        this.path = parseString(node, "path");
        // A missing "exists" reads as false, since path yields a missing node.
        this.exists = node.path("exists").getValueAsBoolean();
    }

    /** The objects of the array under key; empty when it is missing. */
    static List<SelveVelMode$SubPath> parseList(JsonNode node, String key) {
        List<SelveVelMode$SubPath> list = new ArrayList<SelveVelMode$SubPath>();
        // A null node, a missing key or a non-array value all end in an empty list, so callers can
        // iterate without a null check.
        JsonNode array = node == null ? null : node.get(key);
        if (array != null && array.isArray()) {
            for (JsonNode item : array) {
                list.add(new SelveVelMode$SubPath(item));
            }
        }
        return list;
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("path", path);
        // exists is written in every case, so a node that lacked the key comes back with "exists":
        // false.
        json.put("exists", exists);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.path);
        // The boolean is boxed on write; the Parcel constructor casts it back to Boolean and
        // unboxes it, so the two positions must stay matched.
        dest.writeValue(this.exists);
    }

    protected SelveVelMode$SubPath(Parcel in) {
        this.path = (String) in.readValue(SelveVelMode$SubPath.class.getClassLoader());
        this.exists = (Boolean) in.readValue(SelveVelMode$SubPath.class.getClassLoader());
    }
}
