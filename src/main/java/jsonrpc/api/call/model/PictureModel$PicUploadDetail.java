/*
 * Wraps a reply made of a list of PictureModel$UploadPath entries under "list", an integer
 * "retVal" and a string "retString". JSON parsing hands the list to
 * PictureModel$UploadPath.parseList. toJson rebuilds the same three keys. The Parcel form writes a
 * count-prefixed list of parcelables, followed by the two scalar values.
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

public class PictureModel$PicUploadDetail extends AbstractModel {
    public static final Parcelable.Creator<PictureModel$PicUploadDetail> CREATOR = new PicUploadDetailCreator();
    public final List<PictureModel$UploadPath> uploadPaths;
    public final Integer returnValue;
    public final String returnString;

    public PictureModel$PicUploadDetail(JsonNode json) {
        // parseList returns an empty list when "list" is absent or null, so uploadPaths is never
        // null after this constructor.
        this.uploadPaths = PictureModel$UploadPath.parseList(json, "list");
        this.returnValue = parseInteger(json, "retVal");
        this.returnString = parseString(json, "retString");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        ArrayNode array = objectMapper.createArrayNode();
        for (PictureModel$UploadPath uploadPath:this.uploadPaths) {
            JsonNode uploadPathJson = uploadPath.toJson();
            array.add(uploadPathJson);
        }
        json.put("list", array);
        // returnValue is unboxed here, so toJson requires a non-null retVal.
        json.put("retVal", returnValue.intValue());
        json.put("retString", returnString);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The count goes first so the reader knows how many parcelables follow. For example, two
        // paths write 2 and then two entries.
        dest.writeInt(this.uploadPaths.size());
        for (PictureModel$UploadPath uploadPath:this.uploadPaths) {
            dest.writeParcelable(uploadPath, flags);
        }
        dest.writeValue(this.returnValue);
        dest.writeValue(this.returnString);
    }

    protected PictureModel$PicUploadDetail(Parcel in) {
        int uploadPathSize = in.readInt();
        // The list is sized from the count that writeToParcel wrote, then filled by reading
        // exactly that many parcelables in order. Only after that do the two scalar values follow.
        this.uploadPaths = new ArrayList<>(uploadPathSize);
        for (int i = 0; i<uploadPathSize; i++) {
            this.uploadPaths.add(in.readParcelable(PictureModel$UploadPath.class.getClassLoader()));
        }
        this.returnValue = (Integer) in.readValue(Integer.class.getClassLoader());
        this.returnString = (String) in.readValue(String.class.getClassLoader());
    }
}
