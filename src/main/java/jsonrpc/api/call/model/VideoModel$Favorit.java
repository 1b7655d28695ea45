/*
 * Holds one favourite entry as five values read from a JSON-RPC reply node, and carries it two
 * ways: back to JSON through toJson, and across Android components through the Parcelable pair of
 * writeToParcel and the Parcel constructor reached via CREATOR. The JSON constructor and toJson
 * use the same keys, and idfile is the only numeric one. The parcel writer and reader must list
 * the fields in one order, because Parcel values carry no names.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * One favourite of the user (VideoLibrary.GetFavorites / GetFavoritesMovies).
 */
public class VideoModel$Favorit extends AbstractModel {
    /**
     * Android looks up this public static field by the name CREATOR when it unparcels the class.
     * It hands the parcel to the protected constructor, and newArray gives typed arrays of the
     * model.
     */
    public static final Parcelable.Creator<VideoModel$Favorit> CREATOR = new Parcelable.Creator<VideoModel$Favorit>() {
        @Override
        public VideoModel$Favorit createFromParcel(Parcel in) {
            return new VideoModel$Favorit(in);
        }

        @Override
        public VideoModel$Favorit[] newArray(int size) {
            return new VideoModel$Favorit[size];
        }
    };

    public Integer idFile;
    public String type;
    public String title;
    public String file;
    public String thumbnail;

    public VideoModel$Favorit(JsonNode node) {
        this.idFile = parseInteger(node, "idfile");
        this.type = parseString(node, "type");
        this.title = parseString(node, "title");
        this.file = parseString(node, "file");
        this.thumbnail = parseString(node, "thumbnail");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        // idFile is only written when set, so a favourite without an id gives no idfile key. The
        // string fields below are put even when they are null.
        if (idFile != null) {
            json.put("idfile", idFile.intValue());
        }
        json.put("type", type);
        json.put("title", title);
        json.put("file", file);
        json.put("thumbnail", thumbnail);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null idFile or a null string comes back
        // as null from readValue in the constructor below.
        dest.writeValue(this.idFile);
        dest.writeValue(this.type);
        dest.writeValue(this.title);
        dest.writeValue(this.file);
        dest.writeValue(this.thumbnail);
    }

    protected VideoModel$Favorit(Parcel in) {
        this.idFile = (Integer) in.readValue(VideoModel$Favorit.class.getClassLoader());
        this.type = (String) in.readValue(VideoModel$Favorit.class.getClassLoader());
        this.title = (String) in.readValue(VideoModel$Favorit.class.getClassLoader());
        this.file = (String) in.readValue(VideoModel$Favorit.class.getClassLoader());
        this.thumbnail = (String) in.readValue(VideoModel$Favorit.class.getClassLoader());
    }
}
