/*
 * Carries a path string and a digest string. It serializes them to JSON under "path" and "digest"
 * and to a Parcel as two values. Its sole constructor rebuilds an instance from a Parcel, so every
 * object of this class starts from parcelled data.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public class PictureModel$PathItem extends AbstractModel {
    public static final Parcelable.Creator<PictureModel$PathItem> CREATOR = new PathItemCreator();
    public final String digest;
    public final String path;

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("path", this.path);
        json.put("digest", this.digest);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The path is written before the digest, the same order in which the Parcel constructor
        // reads them back. Swapping either side alone would exchange the two fields.
        dest.writeValue(this.path);
        dest.writeValue(this.digest);
    }

    protected PictureModel$PathItem(Parcel in) {
        this.path = (String) in.readValue(String.class.getClassLoader());
        this.digest = (String) in.readValue(String.class.getClassLoader());
    }
}
