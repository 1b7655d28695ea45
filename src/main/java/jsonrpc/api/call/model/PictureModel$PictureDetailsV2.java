/*
 * Carries one picture row of a picture list reply, with its numeric id, label, file path and
 * thumbnail, between the server's JSON, outgoing JSON and an Android Parcel. The id arrives under
 * the key "idpicture" and is stored in pictureId. toJson uses that same key, so a parsed object
 * serializes back with the server's naming.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * One picture of the picture library (PictureLibrary.GetPicturesV2).
 */
public class PictureModel$PictureDetailsV2 extends AbstractModel {
    public static final Parcelable.Creator<PictureModel$PictureDetailsV2> CREATOR = new Parcelable.Creator<PictureModel$PictureDetailsV2>() {
        @Override
        public PictureModel$PictureDetailsV2 createFromParcel(Parcel in) {
            return new PictureModel$PictureDetailsV2(in);
        }

        @Override
        public PictureModel$PictureDetailsV2[] newArray(int size) {
            return new PictureModel$PictureDetailsV2[size];
        }
    };

    public Integer pictureId;
    public String label;
    public String file;
    public String thumbnail;

    public PictureModel$PictureDetailsV2(JsonNode node) {
        // The JSON key is "idpicture", not the field name; renaming the field does not change the
        // key.
        this.pictureId = parseInteger(node, "idpicture");
        this.label = parseString(node, "label");
        this.file = parseString(node, "file");
        this.thumbnail = parseString(node, "thumbnail");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        // Only the id is optional in the output: a null pictureId omits the key, while label, file
        // and thumbnail are put even when null.
        if (pictureId != null) {
            json.put("idpicture", pictureId.intValue());
        }
        json.put("label", label);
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
        // Four values go out in a fixed order and the Parcel constructor reads them back by
        // position, so a new field must be added at the same position in both places.
        dest.writeValue(this.pictureId);
        dest.writeValue(this.label);
        dest.writeValue(this.file);
        dest.writeValue(this.thumbnail);
    }

    protected PictureModel$PictureDetailsV2(Parcel in) {
        // The casts follow the write order, one Integer then three Strings; reading in another
        // order throws ClassCastException.
        this.pictureId = (Integer) in.readValue(PictureModel$PictureDetailsV2.class.getClassLoader());
        this.label = (String) in.readValue(PictureModel$PictureDetailsV2.class.getClassLoader());
        this.file = (String) in.readValue(PictureModel$PictureDetailsV2.class.getClassLoader());
        this.thumbnail = (String) in.readValue(PictureModel$PictureDetailsV2.class.getClassLoader());
    }
}
