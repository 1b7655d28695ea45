/*
 * Holds a success flag and a file path read from a JSON-RPC reply node and converts them back to
 * JSON or to an Android Parcel. The flag is a primitive, so it always has a value and is always
 * written.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Reply of VideoLibrary.ReScraperFile.
 */
public class VideoModel$ScraperFile extends AbstractModel {
    public static final Parcelable.Creator<VideoModel$ScraperFile> CREATOR = new Parcelable.Creator<VideoModel$ScraperFile>() {
        @Override
        public VideoModel$ScraperFile createFromParcel(Parcel in) {
            return new VideoModel$ScraperFile(in);
        }

        @Override
        public VideoModel$ScraperFile[] newArray(int size) {
            return new VideoModel$ScraperFile[size];
        }
    };

    public boolean ret;
    public String file;

    public VideoModel$ScraperFile(JsonNode node) {
        // path gives a missing node for an absent key, so a reply without ret reads as false.
        this.ret = node.path("ret").getValueAsBoolean();
        this.file = parseString(node, "file");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("ret", ret);
        json.put("file", file);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is boxed to Boolean here. The Parcel constructor casts it back and unboxes
        // it, which only works while this write order is kept.
        dest.writeValue(this.ret);
        dest.writeValue(this.file);
    }

    protected VideoModel$ScraperFile(Parcel in) {
        this.ret = (Boolean) in.readValue(VideoModel$ScraperFile.class.getClassLoader());
        this.file = (String) in.readValue(VideoModel$ScraperFile.class.getClassLoader());
    }
}
