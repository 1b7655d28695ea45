/*
 * Models one entry of an online channel directory with four strings: label, file, file type and
 * thumbnail. The JSON constructor and toJson use the same keys, with the lower-case "filetype"
 * mapped to fileType. The anonymous CREATOR rebuilds an entry through the protected constructor,
 * which reads the four values in the order writeToParcel wrote them.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * One item of an online channel directory (OnlineChannels.GetDirectory / GetPluginResult).
 */
public class ChannelsModel$FileItem extends AbstractModel {
    public static final Parcelable.Creator<ChannelsModel$FileItem> CREATOR = new Parcelable.Creator<ChannelsModel$FileItem>() {
        @Override
        public ChannelsModel$FileItem createFromParcel(Parcel in) {
            return new ChannelsModel$FileItem(in);
        }

        @Override
        public ChannelsModel$FileItem[] newArray(int size) {
            return new ChannelsModel$FileItem[size];
        }
    };

    public String label;
    public String file;
    public String fileType;
    public String thumbnail;

    public ChannelsModel$FileItem(JsonNode node) {
        this.label = parseString(node, "label");
        this.file = parseString(node, "file");
        // The JSON key is all lower case while the field is camel case. Both parsing and toJson
        // use "filetype", so renaming the key on only one side would break the match between
        // parsed and emitted JSON.
        this.fileType = parseString(node, "filetype");
        this.thumbnail = parseString(node, "thumbnail");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("label", label);
        json.put("file", file);
        json.put("filetype", fileType);
        json.put("thumbnail", thumbnail);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.label);
        dest.writeValue(this.file);
        dest.writeValue(this.fileType);
        dest.writeValue(this.thumbnail);
    }

    protected ChannelsModel$FileItem(Parcel in) {
        // The order here mirrors writeToParcel; since all four values are strings, a mismatch
        // would not throw but would put values into the wrong fields.
        this.label = (String) in.readValue(ChannelsModel$FileItem.class.getClassLoader());
        this.file = (String) in.readValue(ChannelsModel$FileItem.class.getClassLoader());
        this.fileType = (String) in.readValue(ChannelsModel$FileItem.class.getClassLoader());
        this.thumbnail = (String) in.readValue(ChannelsModel$FileItem.class.getClassLoader());
    }
}
