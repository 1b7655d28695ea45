/*
 * Models one date entry of a picture list reply, where the date is kept as its label string and
 * paired with an optional count. It converts from a reply node, to JSON, and through an Android
 * Parcel.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * A date pictures were taken on (PictureLibrary list calls).
 */
public class PictureModel$PictureDates extends AbstractModel {
    /**
     * Parcel factory: createFromParcel delegates to the protected constructor, newArray allocates
     * an empty typed array.
     */
    public static final Parcelable.Creator<PictureModel$PictureDates> CREATOR = new Parcelable.Creator<PictureModel$PictureDates>() {
        @Override
        public PictureModel$PictureDates createFromParcel(Parcel in) {
            return new PictureModel$PictureDates(in);
        }

        @Override
        public PictureModel$PictureDates[] newArray(int size) {
            return new PictureModel$PictureDates[size];
        }
    };

    public String label;
    public Integer count;

    public PictureModel$PictureDates(JsonNode node) {
        this.label = parseString(node, "label");
        this.count = parseInteger(node, "count");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("label", label);
        // A missing count stays out of the output object, while label is always put.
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
        // The Parcel constructor reads label and then count, so this write order must not change.
        dest.writeValue(this.label);
        dest.writeValue(this.count);
    }

    protected PictureModel$PictureDates(Parcel in) {
        this.label = (String) in.readValue(PictureModel$PictureDates.class.getClassLoader());
        this.count = (Integer) in.readValue(PictureModel$PictureDates.class.getClassLoader());
    }
}
