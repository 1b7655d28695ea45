/*
 * Pairs a subtitle name with its downloadable files. The JSON constructor builds each file through
 * the file class's parseList, and toJson nests each file's own JSON under "files". The Parcel pair
 * writes and reads the name and then the list, in that order.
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
 * An online subtitle found for a film, with its downloadable files.
 */
public class SelveVelMode$OnlineSubtitleList extends AbstractModel {
    public static final Parcelable.Creator<SelveVelMode$OnlineSubtitleList> CREATOR = new Parcelable.Creator<SelveVelMode$OnlineSubtitleList>() {
        @Override
        public SelveVelMode$OnlineSubtitleList createFromParcel(Parcel in) {
            return new SelveVelMode$OnlineSubtitleList(in);
        }

        @Override
        public SelveVelMode$OnlineSubtitleList[] newArray(int size) {
            return new SelveVelMode$OnlineSubtitleList[size];
        }
    };

    public String name;
    public List<SelveVelMode$OnlineSubtitleListFileList> files;

    public SelveVelMode$OnlineSubtitleList(JsonNode node) {
        this.name = parseString(node, "name");
        // parseList returns an empty list rather than null when "files" is missing or is not an
        // array.
        this.files = SelveVelMode$OnlineSubtitleListFileList.parseList(node, "files");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("name", name);
        // After JSON parsing the list is never null, but a caller can set this public field to
        // null, in which case the key is left out.
        if (files != null) {
            ArrayNode array = json.putArray("files");
            for (SelveVelMode$OnlineSubtitleListFileList value : files) {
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
        dest.writeValue(this.name);
        dest.writeValue(this.files);
    }

    protected SelveVelMode$OnlineSubtitleList(Parcel in) {
        this.name = (String) in.readValue(SelveVelMode$OnlineSubtitleList.class.getClassLoader());
        // readValue rebuilds each file entry through its CREATOR, found with this class's loader;
        // the unchecked cast relies on this slot holding that list.
        this.files = (List<SelveVelMode$OnlineSubtitleListFileList>) in.readValue(SelveVelMode$OnlineSubtitleList.class.getClassLoader());
    }
}
