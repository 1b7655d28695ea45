/*
 * Holds one path string read from a JSON node and carries it two ways: toJson writes it back under
 * the same "path" key, and the parcel methods write and read that single value so the object can
 * pass between Android components.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * A play URL of a file.
 */
public class SelveVelMode$PlayUrl extends AbstractModel {
    /**
     * Android looks up this static field when it rebuilds the object from a parcel;
     * createFromParcel hands the parcel to the protected Parcel constructor below.
     */
    public static final Parcelable.Creator<SelveVelMode$PlayUrl> CREATOR = new Parcelable.Creator<SelveVelMode$PlayUrl>() {
        @Override
        public SelveVelMode$PlayUrl createFromParcel(Parcel in) {
            return new SelveVelMode$PlayUrl(in);
        }

        @Override
        public SelveVelMode$PlayUrl[] newArray(int size) {
            return new SelveVelMode$PlayUrl[size];
        }
    };

    public String path;

    public SelveVelMode$PlayUrl(JsonNode node) {
        this.path = parseString(node, "path");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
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

    protected SelveVelMode$PlayUrl(Parcel in) {
        this.path = (String) in.readValue(SelveVelMode$PlayUrl.class.getClassLoader());
    }
}
