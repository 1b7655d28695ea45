/*
 * Wraps one path string, which is written to JSON as {"path": ...} and carried through Android
 * parcels.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * A library path.
 */
public class ListModel$Path extends AbstractModel {
    public static final Parcelable.Creator<ListModel$Path> CREATOR = new PathCreator();

    public String path;

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        // The key is put without a null check, so a null path becomes {"path":null}.
        json.put("path", path);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.path);
    }

    protected ListModel$Path(Parcel in) {
        // Reads back the one value that writeToParcel wrote; writeValue's type tag lets a null
        // path survive.
        this.path = (String) in.readValue(ListModel$Path.class.getClassLoader());
    }
}
