/*
 * Holds three strings of an actor, read from a JSON node by key; toJson writes the same three keys
 * back, and the parcel carries them in the order label, name, thumbnail.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * An actor of the library (VideoLibrary.GetActors): the shown label, the name films are
 * filtered by, and a picture. An empty node gives an actor with no values.
 */
public class VideoModel$ActorDetail extends AbstractModel {
    public static final Parcelable.Creator<VideoModel$ActorDetail> CREATOR = new Parcelable.Creator<VideoModel$ActorDetail>() {
        @Override
        public VideoModel$ActorDetail createFromParcel(Parcel in) {
            return new VideoModel$ActorDetail(in);
        }

        @Override
        public VideoModel$ActorDetail[] newArray(int size) {
            return new VideoModel$ActorDetail[size];
        }
    };

    public String label;
    public String name;
    public String thumbnail;

    /**
     * label and name are separate fields read from separate keys; nothing here derives one from
     * the other.
     */
    public VideoModel$ActorDetail(JsonNode node) {
        this.label = parseString(node, "label");
        this.name = parseString(node, "name");
        this.thumbnail = parseString(node, "thumbnail");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("label", label);
        json.put("name", name);
        // Every key is written, so a field that is null comes out as a JSON null rather than a
        // missing key.
        json.put("thumbnail", thumbnail);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes and the reads in the Parcel constructor must keep the same order; all three
        // are strings, so a swap would not fail but would put values in the wrong fields.
        dest.writeValue(this.label);
        dest.writeValue(this.name);
        dest.writeValue(this.thumbnail);
    }

    protected VideoModel$ActorDetail(Parcel in) {
        this.label = (String) in.readValue(VideoModel$ActorDetail.class.getClassLoader());
        this.name = (String) in.readValue(VideoModel$ActorDetail.class.getClassLoader());
        this.thumbnail = (String) in.readValue(VideoModel$ActorDetail.class.getClassLoader());
    }
}
