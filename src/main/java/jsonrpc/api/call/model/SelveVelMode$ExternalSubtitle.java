/*
 * Wraps the list of subtitle paths in a subtitle-check reply. SelveVelMode$SubPath.parseList
 * builds the list from the "subpaths" array, and the model converts it back to JSON or sends it
 * through an Android Parcel as one list value.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Reply of VideoLibrary.CheckUploadExternalSubtitleList: the subtitle paths the server has.
 */
public class SelveVelMode$ExternalSubtitle extends AbstractModel {
    /**
     * Unparcels through the protected constructor, which reads back the single list value.
     */
    public static final Parcelable.Creator<SelveVelMode$ExternalSubtitle> CREATOR = new Parcelable.Creator<SelveVelMode$ExternalSubtitle>() {
        @Override
        public SelveVelMode$ExternalSubtitle createFromParcel(Parcel in) {
            return new SelveVelMode$ExternalSubtitle(in);
        }

        @Override
        public SelveVelMode$ExternalSubtitle[] newArray(int size) {
            return new SelveVelMode$ExternalSubtitle[size];
        }
    };

    public List<SelveVelMode$SubPath> subPaths;

    public SelveVelMode$ExternalSubtitle(JsonNode node) {
        // The key is the lowercase "subpaths" on both read and write.
        this.subPaths = SelveVelMode$SubPath.parseList(node, "subpaths");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        // A null list omits the key; otherwise each path is added in list order through its own
        // toJson.
        if (subPaths != null) {
            ArrayNode array = json.putArray("subpaths");
            for (SelveVelMode$SubPath value : subPaths) {
                array.add(value.toJson());
            }
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole list is written in one writeValue and read back with this class's loader, so
        // the element class can be resolved.
        dest.writeValue(this.subPaths);
    }

    protected SelveVelMode$ExternalSubtitle(Parcel in) {
        this.subPaths = (List<SelveVelMode$SubPath>) in.readValue(SelveVelMode$ExternalSubtitle.class.getClassLoader());
    }
}
