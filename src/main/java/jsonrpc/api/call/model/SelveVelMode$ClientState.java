/*
 * Holds the room state of this box as the server sends it. The state is made of status, command,
 * mode and flag strings, a free-form extra payload, a rental id, a source id, a movie id, a
 * duration and a 3D marker. The JSON constructor reads each key and toJson writes them back under
 * the same names. writeToParcel and the Parcel constructor exchange the ten fields in one fixed
 * order.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The room state of this box (TheaterBar.GetClinetState): the command the venue set
 * ("free", "serve", "playing", "toclean", "cleaning"), its mode and film, and the extra JSON text.
 */
public class SelveVelMode$ClientState extends AbstractModel {
    public static final Parcelable.Creator<SelveVelMode$ClientState> CREATOR = new Parcelable.Creator<SelveVelMode$ClientState>() {
        @Override
        public SelveVelMode$ClientState createFromParcel(Parcel in) {
            return new SelveVelMode$ClientState(in);
        }

        @Override
        public SelveVelMode$ClientState[] newArray(int size) {
            return new SelveVelMode$ClientState[size];
        }
    };

    public String status;
    public String cmd;
    public String mode;
    public String flag;
    public String extra;
    public String renterixId;
    public int movieId;
    public long duration;
    public String fromRid;
    public String is3d;

    /**
     * node must be non-null, because the extra handling calls node.has on it directly.
     */
    public SelveVelMode$ClientState(JsonNode node) {
        this.status = parseString(node, "status");
        this.cmd = parseString(node, "cmd");
        this.mode = parseString(node, "mode");
        this.flag = parseString(node, "flag");
        // extra accepts any JSON type: a string is stored as its text, while an object, array or
        // number is stored as its JSON text, so {"a":1} becomes the string {"a":1}. An explicit
        // JSON null gives the string "null", and an absent key gives null.
        this.extra = node.has("extra") ? (node.get("extra").isTextual() ? node.get("extra").getTextValue() : node.get("extra").toString()) : null;
        this.renterixId = parseString(node, "renterixId");
        // movieId and duration are primitives read through path(), so an absent key yields 0
        // rather than null, and a numeric string such as "42" is parsed to 42.
        this.movieId = node.path("movieId").getValueAsInt();
        this.duration = node.path("duration").getValueAsLong();
        this.fromRid = parseString(node, "fromRid");
        this.is3d = parseString(node, "is3d");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("status", status);
        json.put("cmd", cmd);
        json.put("mode", mode);
        json.put("flag", flag);
        // extra goes back out as a JSON string, so an object that arrived as extra leaves toJson
        // as its escaped text, not as a nested object.
        json.put("extra", extra);
        json.put("renterixId", renterixId);
        // The two numbers are always written, including 0 for values that were absent on input.
        json.put("movieId", movieId);
        json.put("duration", duration);
        json.put("fromRid", fromRid);
        json.put("is3d", is3d);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.status);
        dest.writeValue(this.cmd);
        dest.writeValue(this.mode);
        dest.writeValue(this.flag);
        dest.writeValue(this.extra);
        dest.writeValue(this.renterixId);
        // movieId and duration are boxed as Integer and Long here; the Parcel constructor must
        // cast to exactly these types at the same positions, or the read fails with
        // ClassCastException.
        dest.writeValue(this.movieId);
        dest.writeValue(this.duration);
        dest.writeValue(this.fromRid);
        dest.writeValue(this.is3d);
    }

    protected SelveVelMode$ClientState(Parcel in) {
        this.status = (String) in.readValue(SelveVelMode$ClientState.class.getClassLoader());
        this.cmd = (String) in.readValue(SelveVelMode$ClientState.class.getClassLoader());
        this.mode = (String) in.readValue(SelveVelMode$ClientState.class.getClassLoader());
        this.flag = (String) in.readValue(SelveVelMode$ClientState.class.getClassLoader());
        this.extra = (String) in.readValue(SelveVelMode$ClientState.class.getClassLoader());
        this.renterixId = (String) in.readValue(SelveVelMode$ClientState.class.getClassLoader());
        this.movieId = (Integer) in.readValue(SelveVelMode$ClientState.class.getClassLoader());
        this.duration = (Long) in.readValue(SelveVelMode$ClientState.class.getClassLoader());
        this.fromRid = (String) in.readValue(SelveVelMode$ClientState.class.getClassLoader());
        this.is3d = (String) in.readValue(SelveVelMode$ClientState.class.getClassLoader());
    }
}
