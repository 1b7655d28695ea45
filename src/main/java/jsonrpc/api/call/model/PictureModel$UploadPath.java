/*
 * Represents one pair of source and destination path strings. JSON arrays become lists of these
 * through parseList, which is the only caller of the private JSON constructor. toJson writes
 * "srcPath" and "destPath" back. The Parcel form stores the two strings, source first and
 * destination second.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class PictureModel$UploadPath extends AbstractModel {
    public static final Parcelable.Creator<PictureModel$UploadPath> CREATOR = new UploadPathCreator();
    public final String destPath;
    public final String srcPath;

    private PictureModel$UploadPath(JsonNode json) {
        // A JSON null element or a missing key leaves the corresponding path null instead of
        // throwing.
        this.srcPath = (json.isNull() || !json.has("srcPath"))?null:json.get("srcPath").getTextValue();
        this.destPath = (json.isNull() || !json.has("destPath"))?null:json.get("destPath").getTextValue();
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("srcPath", this.srcPath);
        json.put("destPath", this.destPath);
        return json;
    }

    static List<PictureModel$UploadPath> parseList(JsonNode json, String name) {
        List<PictureModel$UploadPath> list;
        // Returns an empty list rather than null when the node is null, the member is missing, or
        // either one is JSON null.
        if (json == null || !json.has(name) || json.isNull() || json.get(name).isNull()) {
            return new ArrayList<>(0);
        }
        // Any other member value is cast straight to an array, so a non-array value here throws
        // ClassCastException.
        ArrayNode array =(ArrayNode)json.get(name);
        list = new ArrayList<>(array.size());
        for (int i=0; i<array.size(); i++) {
            list.add(new PictureModel$UploadPath(array.get(i)));
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The source path is written before the destination path, the same order the Parcel
        // constructor reads them back.
        dest.writeValue(this.srcPath);
        dest.writeValue(this.destPath);
    }

    protected PictureModel$UploadPath(Parcel in) {
        this.srcPath = (String) in.readValue(String.class.getClassLoader());
        this.destPath = (String) in.readValue(String.class.getClassLoader());
    }
}
