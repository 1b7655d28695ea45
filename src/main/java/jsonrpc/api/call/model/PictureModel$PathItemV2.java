/*
 * Carries a path string and an md5 string. It serializes them to JSON under "path" and "md5" and
 * to a Parcel as two values. Its sole constructor rebuilds an instance from a Parcel, so every
 * object of this class starts from parcelled data.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public class PictureModel$PathItemV2 extends AbstractModel {
    public static final Parcelable.Creator<PictureModel$PathItemV2> CREATOR = new PathItemV2Creator();
    public final String md5;
    public final String path;

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("path", this.path);
        json.put("md5", this.md5);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The path is written before md5, matching the read order in the Parcel constructor.
        // Changing one side alone would swap the two fields.
        dest.writeValue(this.path);
        dest.writeValue(this.md5);
    }

    protected PictureModel$PathItemV2(Parcel in) {
        this.path = (String) in.readValue(String.class.getClassLoader());
        this.md5 = (String) in.readValue(String.class.getClassLoader());
    }
}
