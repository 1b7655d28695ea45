/*
 * Represents one city entry of a picture list reply, with a label and a count that may be absent.
 * It is parsed from a reply node, serialized back with the same keys, and passed through an
 * Android Parcel field by field.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * A city pictures were taken in (PictureLibrary list calls).
 */
public class PictureModel$PictureCitys extends AbstractModel {
    /**
     * Rebuilds an instance through the protected Parcel constructor when the framework unparcels
     * one.
     */
    public static final Parcelable.Creator<PictureModel$PictureCitys> CREATOR = new Parcelable.Creator<PictureModel$PictureCitys>() {
        @Override
        public PictureModel$PictureCitys createFromParcel(Parcel in) {
            return new PictureModel$PictureCitys(in);
        }

        @Override
        public PictureModel$PictureCitys[] newArray(int size) {
            return new PictureModel$PictureCitys[size];
        }
    };

    public String label;
    public Integer count;

    public PictureModel$PictureCitys(JsonNode node) {
        this.label = parseString(node, "label");
        this.count = parseInteger(node, "count");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("label", label);
        // Only count is guarded, so a parsed entry without a count serializes with label alone.
        if (count != null) {
            json.put("count", count.intValue());
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are written with type tags, which lets null fields round-trip; the reads must
        // follow the same label-then-count order.
        dest.writeValue(this.label);
        dest.writeValue(this.count);
    }

    protected PictureModel$PictureCitys(Parcel in) {
        this.label = (String) in.readValue(PictureModel$PictureCitys.class.getClassLoader());
        this.count = (Integer) in.readValue(PictureModel$PictureCitys.class.getClassLoader());
    }
}
