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
 * One playlist (title) of a disc or folder: its file, title number and duration.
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
    public String title;
    public int duration;
    public String name;

    public SelveVelMode$Playlist(JsonNode node) {
        this.file = parseString(node, "file");
        this.title = parseString(node, "title");
        this.duration = node.path("duration").getValueAsInt();
        this.name = parseString(node, "name");
    }

    /** The objects of the array under key; empty when it is missing. */
    static List<SelveVelMode$Playlist> parseList(JsonNode node, String key) {
        List<SelveVelMode$Playlist> list = new ArrayList<SelveVelMode$Playlist>();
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
        json.put("title", title);
        json.put("duration", duration);
        json.put("name", name);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.file);
        dest.writeValue(this.title);
        dest.writeValue(this.duration);
        dest.writeValue(this.name);
    }

    protected SelveVelMode$Playlist(Parcel in) {
        this.file = (String) in.readValue(SelveVelMode$Playlist.class.getClassLoader());
        this.title = (String) in.readValue(SelveVelMode$Playlist.class.getClassLoader());
        this.duration = (Integer) in.readValue(SelveVelMode$Playlist.class.getClassLoader());
        this.name = (String) in.readValue(SelveVelMode$Playlist.class.getClassLoader());
    }
}
