/*
 * Holds one search hit read from a JSON-RPC reply node (its type, name, file, thumbnail, id,
 * library id and media info) and converts it back to JSON or to an Android Parcel. The reply key
 * id lands in idTvShow, and toJson writes it back under id, so a JSON round trip keeps the key
 * name. meta is carried in the parcel, but toJson puts no mediainfo key. The parcel writer and
 * reader share one field order.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * One search hit (VideoLibrary.Search): a film ("movie"), a TV show ("tvshow") or another item.
 */
public class VideoModel$SearchModle extends AbstractModel {
    public static final Parcelable.Creator<VideoModel$SearchModle> CREATOR = new Parcelable.Creator<VideoModel$SearchModle>() {
        @Override
        public VideoModel$SearchModle createFromParcel(Parcel in) {
            return new VideoModel$SearchModle(in);
        }

        @Override
        public VideoModel$SearchModle[] newArray(int size) {
            return new VideoModel$SearchModle[size];
        }
    };

    public String type;
    public String name;
    public String file;
    public String thumbnail;
    public Integer idTvShow;
    public Integer libraryId;
    public String meta;

    public VideoModel$SearchModle(JsonNode node) {
        this.type = parseString(node, "type");
        this.name = parseString(node, "name");
        this.file = parseString(node, "file");
        this.thumbnail = parseString(node, "thumbnail");
        // A film's file id or a show's id: the search screen opens either by it.
        this.idTvShow = parseInteger(node, "id");
        this.libraryId = parseInteger(node, "idlibrary");
        // mediainfo is kept as text: a string value is taken as it is, while an object or array
        // becomes its JSON text, such as {"codec":"h264"}.
        this.meta = node.has("mediainfo") ? (node.get("mediainfo").isTextual() ? node.get("mediainfo").getTextValue() : node.get("mediainfo").toString()) : null;
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("type", type);
        json.put("name", name);
        json.put("file", file);
        json.put("thumbnail", thumbnail);
        // The boxed ids are only written when set. The four strings above are put even when null,
        // so their keys are always present.
        if (idTvShow != null) {
            json.put("id", idTvShow.intValue());
        }
        if (libraryId != null) {
            json.put("idlibrary", libraryId.intValue());
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven values go out in a fixed order, and the Parcel constructor must read them back in
        // exactly this order, with meta last.
        dest.writeValue(this.type);
        dest.writeValue(this.name);
        dest.writeValue(this.file);
        dest.writeValue(this.thumbnail);
        dest.writeValue(this.idTvShow);
        dest.writeValue(this.libraryId);
        dest.writeValue(this.meta);
    }

    protected VideoModel$SearchModle(Parcel in) {
        this.type = (String) in.readValue(VideoModel$SearchModle.class.getClassLoader());
        this.name = (String) in.readValue(VideoModel$SearchModle.class.getClassLoader());
        this.file = (String) in.readValue(VideoModel$SearchModle.class.getClassLoader());
        this.thumbnail = (String) in.readValue(VideoModel$SearchModle.class.getClassLoader());
        this.idTvShow = (Integer) in.readValue(VideoModel$SearchModle.class.getClassLoader());
        this.libraryId = (Integer) in.readValue(VideoModel$SearchModle.class.getClassLoader());
        this.meta = (String) in.readValue(VideoModel$SearchModle.class.getClassLoader());
    }
}
