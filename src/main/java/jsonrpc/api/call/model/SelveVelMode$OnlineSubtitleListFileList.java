/*
 * Represents one subtitle file with its name and download URL, parsed from a JSON node, written
 * back under "name" and "downloadurl", and carried through an Android Parcel. parseList turns a
 * JSON array of such objects into a list, which OnlineSubtitleList stores and later nests back
 * into its own JSON.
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

/**
 * One downloadable file of an online subtitle.
 */
public class SelveVelMode$OnlineSubtitleListFileList extends AbstractModel {
    public static final Parcelable.Creator<SelveVelMode$OnlineSubtitleListFileList> CREATOR = new Parcelable.Creator<SelveVelMode$OnlineSubtitleListFileList>() {
        @Override
        public SelveVelMode$OnlineSubtitleListFileList createFromParcel(Parcel in) {
            return new SelveVelMode$OnlineSubtitleListFileList(in);
        }

        @Override
        public SelveVelMode$OnlineSubtitleListFileList[] newArray(int size) {
            return new SelveVelMode$OnlineSubtitleListFileList[size];
        }
    };

    public String name;
    public String downloadUrl;

    public SelveVelMode$OnlineSubtitleListFileList(JsonNode node) {
        this.name = parseString(node, "name");
        this.downloadUrl = parseString(node, "downloadurl");
    }

    /** The objects of the array under key; empty when it is missing. */
    static List<SelveVelMode$OnlineSubtitleListFileList> parseList(JsonNode node, String key) {
        // A fresh list is created on every call, so callers get an empty list rather than null.
        List<SelveVelMode$OnlineSubtitleListFileList> list = new ArrayList<SelveVelMode$OnlineSubtitleListFileList>();
        // A null parent node is accepted and handled the same way as a missing key.
        JsonNode array = node == null ? null : node.get(key);
        // A key holding a non-array, such as "files":"x", is skipped the same way and gives an
        // empty list, while {"files":[{...},{...}]} gives two entries in array order.
        if (array != null && array.isArray()) {
            for (JsonNode item : array) {
                list.add(new SelveVelMode$OnlineSubtitleListFileList(item));
            }
        }
        return list;
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("name", name);
        json.put("downloadurl", downloadUrl);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.name);
        dest.writeValue(this.downloadUrl);
    }

    protected SelveVelMode$OnlineSubtitleListFileList(Parcel in) {
        // Reads name and then downloadUrl, the order writeToParcel uses.
        this.name = (String) in.readValue(SelveVelMode$OnlineSubtitleListFileList.class.getClassLoader());
        this.downloadUrl = (String) in.readValue(SelveVelMode$OnlineSubtitleListFileList.class.getClassLoader());
    }
}
