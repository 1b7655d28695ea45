/*
 * Carries one camera-model entry of a picture list reply, a label with an optional picture count,
 * between the server's JSON, outgoing JSON and an Android Parcel. Parsing, serializing and
 * parceling all use the same two fields in the order label then count.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * A camera model pictures were taken with (PictureLibrary list calls).
 */
public class PictureModel$PictureCameraModel extends AbstractModel {
    /**
     * The framework calls createFromParcel when unparceling; newArray only sizes a typed array and
     * fills nothing.
     */
    public static final Parcelable.Creator<PictureModel$PictureCameraModel> CREATOR = new Parcelable.Creator<PictureModel$PictureCameraModel>() {
        @Override
        public PictureModel$PictureCameraModel createFromParcel(Parcel in) {
            return new PictureModel$PictureCameraModel(in);
        }

        @Override
        public PictureModel$PictureCameraModel[] newArray(int size) {
            return new PictureModel$PictureCameraModel[size];
        }
    };

    public String label;
    public Integer count;

    public PictureModel$PictureCameraModel(JsonNode node) {
        this.label = parseString(node, "label");
        this.count = parseInteger(node, "count");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("label", label);
        // A null count is dropped from the output instead of being written as JSON null; label has
        // no such check.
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
        // The read order in the Parcel constructor mirrors these two writes; swapping them would
        // make the String and Integer casts fail.
        dest.writeValue(this.label);
        dest.writeValue(this.count);
    }

    protected PictureModel$PictureCameraModel(Parcel in) {
        this.label = (String) in.readValue(PictureModel$PictureCameraModel.class.getClassLoader());
        this.count = (Integer) in.readValue(PictureModel$PictureCameraModel.class.getClassLoader());
    }
}
