/*
 * Holds a video's file path and title read from a JSON-RPC reply node and converts them back to
 * JSON or to an Android Parcel, with file always before title in both the parcel writer and the
 * parcel reader.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * A private video: its file and title.
 */
public class VideoModel$PrivVideo extends AbstractModel {
    /**
     * Android looks up this public static field by the name CREATOR to rebuild the object from a
     * parcel through the protected constructor.
     */
    public static final Parcelable.Creator<VideoModel$PrivVideo> CREATOR = new Parcelable.Creator<VideoModel$PrivVideo>() {
        @Override
        public VideoModel$PrivVideo createFromParcel(Parcel in) {
            return new VideoModel$PrivVideo(in);
        }

        @Override
        public VideoModel$PrivVideo[] newArray(int size) {
            return new VideoModel$PrivVideo[size];
        }
    };

    public String file;
    public String title;

    public VideoModel$PrivVideo(JsonNode node) {
        this.file = parseString(node, "file");
        this.title = parseString(node, "title");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        // Both keys are always put, even when the value is null, so the output always has file and
        // title.
        json.put("file", file);
        json.put("title", title);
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
    }

    /**
     * Reads follow writeToParcel's order, file then title. Reversing either side would swap the
     * two strings without any error.
     */
    protected VideoModel$PrivVideo(Parcel in) {
        this.file = (String) in.readValue(VideoModel$PrivVideo.class.getClassLoader());
        this.title = (String) in.readValue(VideoModel$PrivVideo.class.getClassLoader());
    }
}
