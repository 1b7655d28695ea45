/*
 * Maps one library entry between a JSON node, a JSON object written back under the same five keys,
 * and an Android Parcel. The Parcel constructor reads id, name, type, enabled and path in exactly
 * the order writeToParcel writes them, so adding a field means changing both methods together.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * A media library of the server (SelveVel.GetLibraries).
 */
public class SelveVelMode$MediaLibrary extends AbstractModel {
    public static final Parcelable.Creator<SelveVelMode$MediaLibrary> CREATOR = new Parcelable.Creator<SelveVelMode$MediaLibrary>() {
        @Override
        public SelveVelMode$MediaLibrary createFromParcel(Parcel in) {
            return new SelveVelMode$MediaLibrary(in);
        }

        @Override
        public SelveVelMode$MediaLibrary[] newArray(int size) {
            return new SelveVelMode$MediaLibrary[size];
        }
    };

    public int id;
    public String name;
    public int type;
    public boolean enabled;
    public String path;

    public SelveVelMode$MediaLibrary(JsonNode node) {
        // An absent "id" or "type" comes back as 0 and an absent "enabled" as false, so a zero id
        // cannot be told apart from a missing one.
        this.id = node.path("id").getValueAsInt();
        this.name = parseString(node, "name");
        this.type = node.path("type").getValueAsInt();
        this.enabled = node.path("enabled").getValueAsBoolean();
        this.path = parseString(node, "path");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("id", id);
        json.put("name", name);
        json.put("type", type);
        json.put("enabled", enabled);
        json.put("path", path);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes each primitive and tags it with its type, which lets readValue restore
        // an Integer or Boolean.
        dest.writeValue(this.id);
        dest.writeValue(this.name);
        dest.writeValue(this.type);
        dest.writeValue(this.enabled);
        dest.writeValue(this.path);
    }

    protected SelveVelMode$MediaLibrary(Parcel in) {
        // The casts match the boxed types written above; reading in another order would throw
        // ClassCastException or swap values of the same type.
        this.id = (Integer) in.readValue(SelveVelMode$MediaLibrary.class.getClassLoader());
        this.name = (String) in.readValue(SelveVelMode$MediaLibrary.class.getClassLoader());
        this.type = (Integer) in.readValue(SelveVelMode$MediaLibrary.class.getClassLoader());
        this.enabled = (Boolean) in.readValue(SelveVelMode$MediaLibrary.class.getClassLoader());
        this.path = (String) in.readValue(SelveVelMode$MediaLibrary.class.getClassLoader());
    }
}
