/*
 * Holds a library path and its display name from a path list reply. It converts them to JSON or
 * through an Android Parcel, always in the order path then name.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * A removable library path (SelveVel.GetAllRemovableLibraryPath).
 */
public class SelveVelMode$LibraryPath extends AbstractModel {
    /**
     * Recreates path entries from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<SelveVelMode$LibraryPath> CREATOR = new Parcelable.Creator<SelveVelMode$LibraryPath>() {
        @Override
        public SelveVelMode$LibraryPath createFromParcel(Parcel in) {
            return new SelveVelMode$LibraryPath(in);
        }

        @Override
        public SelveVelMode$LibraryPath[] newArray(int size) {
            return new SelveVelMode$LibraryPath[size];
        }
    };

    public String path;
    public String name;

    public SelveVelMode$LibraryPath(JsonNode node) {
        this.path = parseString(node, "path");
        this.name = parseString(node, "name");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        // Both keys are put even when null, so the output always has path and name.
        json.put("path", path);
        json.put("name", name);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor casts the first value read to path and the second to name, so
        // these two writes must keep their order.
        dest.writeValue(this.path);
        dest.writeValue(this.name);
    }

    protected SelveVelMode$LibraryPath(Parcel in) {
        this.path = (String) in.readValue(SelveVelMode$LibraryPath.class.getClassLoader());
        this.name = (String) in.readValue(SelveVelMode$LibraryPath.class.getClassLoader());
    }
}
