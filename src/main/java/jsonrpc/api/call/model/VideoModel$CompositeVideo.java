/*
 * Holds one grid tile built from a JSON node with sixteen fields: text such as type, label, file
 * and image paths, ints for ids, count, age and two colours, and a double rating. The constructor
 * maps each key to a field, storing "fanart" as backdrop and "idlibrary" as libraryId. toJson
 * writes fifteen of them back under the same keys and leaves out meta, while the parcel carries
 * all sixteen in declaration order. parseList builds a list of tiles from an array under a given
 * key.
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
 * One tile of a mixed film / TV show grid.
 */
public class VideoModel$CompositeVideo extends AbstractModel {
    /**
     * newArray only allocates the array; each slot is null until filled.
     */
    public static final Parcelable.Creator<VideoModel$CompositeVideo> CREATOR = new Parcelable.Creator<VideoModel$CompositeVideo>() {
        @Override
        public VideoModel$CompositeVideo createFromParcel(Parcel in) {
            return new VideoModel$CompositeVideo(in);
        }

        @Override
        public VideoModel$CompositeVideo[] newArray(int size) {
            return new VideoModel$CompositeVideo[size];
        }
    };

    public int id;
    public String type;
    public String label;
    public String name;
    public String file;
    public String thumbnail;
    public String poster;
    public String backdrop;
    public String meta;
    public int libraryId;
    public int videoId;
    public int count;
    public int age;
    public int color;
    public int backColor;
    public double rating;

    public VideoModel$CompositeVideo(JsonNode node) {
        // Each int read through path falls back to 0 when its key is missing, so id, libraryId,
        // videoId, count, age and both colours hold 0 rather than failing.
        this.id = node.path("id").getValueAsInt();
        this.type = parseString(node, "type");
        this.label = parseString(node, "label");
        this.name = parseString(node, "name");
        this.file = parseString(node, "file");
        this.thumbnail = parseString(node, "thumbnail");
        this.poster = parseString(node, "poster");
        // The JSON key is "fanart"; toJson writes backdrop under that same key.
        this.backdrop = parseString(node, "fanart");
        // mediainfo may be a string or a structured value: a string is kept as is, and anything
        // else is stored as its JSON text, e.g. {"w":1920} becomes the string {"w":1920}; an
        // explicit JSON null becomes the text null, and an absent key leaves meta null.
        this.meta = node.has("mediainfo") ? (node.get("mediainfo").isTextual() ? node.get("mediainfo").getTextValue() : node.get("mediainfo").toString()) : null;
        this.libraryId = node.path("idlibrary").getValueAsInt();
        this.videoId = node.path("videoid").getValueAsInt();
        this.count = node.path("count").getValueAsInt();
        this.age = node.path("age").getValueAsInt();
        this.color = node.path("color").getValueAsInt();
        this.backColor = node.path("backcolor").getValueAsInt();
        // rating falls back to 0.0 when the key is missing.
        this.rating = node.path("rating").getValueAsDouble();
    }

    /** The objects of the array under key; empty when it is missing. */
    static List<VideoModel$CompositeVideo> parseList(JsonNode node, String key) {
        List<VideoModel$CompositeVideo> list = new ArrayList<VideoModel$CompositeVideo>();
        // A null node, a missing key or a non-array value all give an empty list; tiles keep the
        // array's order.
        JsonNode array = node == null ? null : node.get(key);
        if (array != null && array.isArray()) {
            for (JsonNode item : array) {
                list.add(new VideoModel$CompositeVideo(item));
            }
        }
        return list;
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("id", id);
        json.put("type", type);
        json.put("label", label);
        json.put("name", name);
        json.put("file", file);
        json.put("thumbnail", thumbnail);
        json.put("poster", poster);
        json.put("fanart", backdrop);
        // meta is not written here, so a tile rebuilt from this JSON has a null meta.
        json.put("idlibrary", libraryId);
        json.put("videoid", videoId);
        json.put("count", count);
        json.put("age", age);
        json.put("color", color);
        json.put("backcolor", backColor);
        json.put("rating", rating);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sixteen values go in declaration order, with the ints and the double boxed; the Parcel
        // constructor must read them in exactly this order.
        dest.writeValue(this.id);
        dest.writeValue(this.type);
        dest.writeValue(this.label);
        dest.writeValue(this.name);
        dest.writeValue(this.file);
        dest.writeValue(this.thumbnail);
        dest.writeValue(this.poster);
        dest.writeValue(this.backdrop);
        dest.writeValue(this.meta);
        dest.writeValue(this.libraryId);
        dest.writeValue(this.videoId);
        dest.writeValue(this.count);
        dest.writeValue(this.age);
        dest.writeValue(this.color);
        dest.writeValue(this.backColor);
        dest.writeValue(this.rating);
    }

    protected VideoModel$CompositeVideo(Parcel in) {
        this.id = (Integer) in.readValue(VideoModel$CompositeVideo.class.getClassLoader());
        this.type = (String) in.readValue(VideoModel$CompositeVideo.class.getClassLoader());
        this.label = (String) in.readValue(VideoModel$CompositeVideo.class.getClassLoader());
        this.name = (String) in.readValue(VideoModel$CompositeVideo.class.getClassLoader());
        this.file = (String) in.readValue(VideoModel$CompositeVideo.class.getClassLoader());
        this.thumbnail = (String) in.readValue(VideoModel$CompositeVideo.class.getClassLoader());
        this.poster = (String) in.readValue(VideoModel$CompositeVideo.class.getClassLoader());
        this.backdrop = (String) in.readValue(VideoModel$CompositeVideo.class.getClassLoader());
        this.meta = (String) in.readValue(VideoModel$CompositeVideo.class.getClassLoader());
        // A shift in order would cast a String to Integer here and throw ClassCastException at
        // read time.
        this.libraryId = (Integer) in.readValue(VideoModel$CompositeVideo.class.getClassLoader());
        this.videoId = (Integer) in.readValue(VideoModel$CompositeVideo.class.getClassLoader());
        this.count = (Integer) in.readValue(VideoModel$CompositeVideo.class.getClassLoader());
        this.age = (Integer) in.readValue(VideoModel$CompositeVideo.class.getClassLoader());
        this.color = (Integer) in.readValue(VideoModel$CompositeVideo.class.getClassLoader());
        this.backColor = (Integer) in.readValue(VideoModel$CompositeVideo.class.getClassLoader());
        // rating was boxed as a Double on write and is unboxed here.
        this.rating = (Double) in.readValue(VideoModel$CompositeVideo.class.getClassLoader());
    }
}
