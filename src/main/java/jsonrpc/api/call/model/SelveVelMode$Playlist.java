/*
 * Maps one JSON object of a playlist to fields and back, and flattens it into an Android parcel.
 * The two Boolean flags have three states: null when the key is absent, and toJson then leaves the
 * key out, so an absent flag stays absent after a round trip. parseList builds a list of these
 * from an array inside a larger reply.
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
 * One playlist (title) of a disc or folder: its file, its duration, whether it is the main title
 * and whether it is 3D.
 */
public class SelveVelMode$Playlist extends AbstractModel {
    public static final Parcelable.Creator<SelveVelMode$Playlist> CREATOR = new Parcelable.Creator<SelveVelMode$Playlist>() {
        @Override
        public SelveVelMode$Playlist createFromParcel(Parcel in) {
            return new SelveVelMode$Playlist(in);
        }

        @Override
        public SelveVelMode$Playlist[] newArray(int size) {
            return new SelveVelMode$Playlist[size];
        }
    };

    public String file;
    public int duration;
    public Boolean main;
    public Boolean is3d;

    public SelveVelMode$Playlist(JsonNode node) {
        this.file = parseString(node, "file");
        // path gives a missing node instead of null when "duration" is absent, so the value falls
        // back to 0 rather than throwing.
        this.duration = node.path("duration").getValueAsInt();
        // has is true even for an explicit JSON null, which then reads as false; only a missing
        // key leaves the field null.
        this.main = node.has("main") ? Boolean.valueOf(node.get("main").getValueAsBoolean()) : null;
        this.is3d = node.has("is3d") ? Boolean.valueOf(node.get("is3d").getValueAsBoolean()) : null;
    }

    /** The objects of the array under key; empty when it is missing. */
    static List<SelveVelMode$Playlist> parseList(JsonNode node, String key) {
        List<SelveVelMode$Playlist> list = new ArrayList<SelveVelMode$Playlist>();
        // A null parent, a missing key or a value that is not an array all give an empty list,
        // never null; items keep the array's order.
        JsonNode array = node == null ? null : node.get(key);
        if (array != null && array.isArray()) {
            for (JsonNode item : array) {
                list.add(new SelveVelMode$Playlist(item));
            }
        }
        return list;
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("file", file);
        json.put("duration", duration);
        if (main != null) {
            json.put("main", main.booleanValue());
        }
        if (is3d != null) {
            json.put("is3d", is3d.booleanValue());
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.file);
        // This order is the read order in the Parcel constructor, and both must change together;
        // duration is boxed to Integer and the flags may go in as null.
        dest.writeValue(this.duration);
        dest.writeValue(this.main);
        dest.writeValue(this.is3d);
    }

    protected SelveVelMode$Playlist(Parcel in) {
        this.file = (String) in.readValue(SelveVelMode$Playlist.class.getClassLoader());
        this.duration = (Integer) in.readValue(SelveVelMode$Playlist.class.getClassLoader());
        this.main = (Boolean) in.readValue(SelveVelMode$Playlist.class.getClassLoader());
        this.is3d = (Boolean) in.readValue(SelveVelMode$Playlist.class.getClassLoader());
    }
}
