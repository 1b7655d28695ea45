/*
 * Holds a file id and a name for a subtitle lookup, taken from a JSON node or set through the
 * fields. They are written back as JSON under "fileid" and "name" and carried through an Android
 * Parcel in that same order.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * An online subtitle search of a film file (VideoLibrary.GetOnlineSubtitle).
 */
public class SelveVelMode$OnlineSubtitle extends AbstractModel {
    public static final Parcelable.Creator<SelveVelMode$OnlineSubtitle> CREATOR = new Parcelable.Creator<SelveVelMode$OnlineSubtitle>() {
        @Override
        public SelveVelMode$OnlineSubtitle createFromParcel(Parcel in) {
            return new SelveVelMode$OnlineSubtitle(in);
        }

        @Override
        public SelveVelMode$OnlineSubtitle[] newArray(int size) {
            return new SelveVelMode$OnlineSubtitle[size];
        }
    };

    /**
     * The JSON key is lower-case "fileid", and a missing key parses as 0.
     */
    public int fileId;
    public String name;

    public SelveVelMode$OnlineSubtitle(JsonNode node) {
        this.fileId = node.path("fileid").getValueAsInt();
        this.name = parseString(node, "name");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        // The plain int is written, so a fileId of 0 is sent as 0 rather than omitted.
        json.put("fileid", fileId);
        json.put("name", name);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.fileId);
        dest.writeValue(this.name);
    }

    protected SelveVelMode$OnlineSubtitle(Parcel in) {
        // The int was boxed on write, so this Integer cast and unboxing read back the same number.
        this.fileId = (Integer) in.readValue(SelveVelMode$OnlineSubtitle.class.getClassLoader());
        this.name = (String) in.readValue(SelveVelMode$OnlineSubtitle.class.getClassLoader());
    }
}
