/*
 * Holds a cast member's name, role and picture read from a JSON node; parseList builds a list from
 * an array under a given key, toJson writes the three keys back, and the parcel carries them in
 * order.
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
 * One cast member of a film: name, role and picture.
 */
public class VideoModel$Cast extends AbstractModel {
    public static final Parcelable.Creator<VideoModel$Cast> CREATOR = new Parcelable.Creator<VideoModel$Cast>() {
        @Override
        public VideoModel$Cast createFromParcel(Parcel in) {
            return new VideoModel$Cast(in);
        }

        @Override
        public VideoModel$Cast[] newArray(int size) {
            return new VideoModel$Cast[size];
        }
    };

    public String name;
    public String role;
    public String thumbnail;

    public VideoModel$Cast(JsonNode node) {
        this.name = parseString(node, "name");
        this.role = parseString(node, "role");
        this.thumbnail = parseString(node, "thumbnail");
    }

    /** The objects of the array under key; empty when it is missing. */
    static List<VideoModel$Cast> parseList(JsonNode node, String key) {
        // A new list is made on each call, so the caller owns it and may change it.
        List<VideoModel$Cast> list = new ArrayList<VideoModel$Cast>();
        // A null node, a missing key or a non-array value gives an empty list; three objects in
        // the array give three entries in the same order.
        JsonNode array = node == null ? null : node.get(key);
        if (array != null && array.isArray()) {
            for (JsonNode item : array) {
                list.add(new VideoModel$Cast(item));
            }
        }
        return list;
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        // Null fields become JSON nulls, because every key is written.
        json.put("name", name);
        json.put("role", role);
        json.put("thumbnail", thumbnail);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings must be read back in this same order; a swap compiles and runs but
        // mixes up name, role and thumbnail.
        dest.writeValue(this.name);
        dest.writeValue(this.role);
        dest.writeValue(this.thumbnail);
    }

    protected VideoModel$Cast(Parcel in) {
        this.name = (String) in.readValue(VideoModel$Cast.class.getClassLoader());
        this.role = (String) in.readValue(VideoModel$Cast.class.getClassLoader());
        this.thumbnail = (String) in.readValue(VideoModel$Cast.class.getClassLoader());
    }
}
