/*
 * Models one advertisement entry made of type, path and URL strings: it is parsed from the
 * server's JSON, turned back into JSON and carried through an Android Parcel. The static parseList
 * builds a list of these from an array under a given key of a parent node. It calls the JSON
 * constructor once for each element.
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
 * One advertisement of a venue ad list: its kind ("video", "picture" or "music"), its
 * server-side path and, for a web item, its URL.
 */
public class SelveVelMode$AdsItem extends AbstractModel {
    /**
     * Lets the framework unparcel instances via the protected Parcel constructor.
     */
    public static final Parcelable.Creator<SelveVelMode$AdsItem> CREATOR = new Parcelable.Creator<SelveVelMode$AdsItem>() {
        @Override
        public SelveVelMode$AdsItem createFromParcel(Parcel in) {
            return new SelveVelMode$AdsItem(in);
        }

        @Override
        public SelveVelMode$AdsItem[] newArray(int size) {
            return new SelveVelMode$AdsItem[size];
        }
    };

    public String type;
    public String path;
    public String url;

    public SelveVelMode$AdsItem(JsonNode node) {
        this.type = parseString(node, "type");
        this.path = parseString(node, "path");
        this.url = parseString(node, "url");
    }

    /** The objects of the array under key; empty when it is missing. */
    static List<SelveVelMode$AdsItem> parseList(JsonNode node, String key) {
        List<SelveVelMode$AdsItem> list = new ArrayList<SelveVelMode$AdsItem>();
        // A null parent node is treated like a missing key instead of failing on node.get.
        JsonNode array = node == null ? null : node.get(key);
        // A key that holds an object or a scalar instead of an array gives an empty list; a
        // two-element array gives two items in array order.
        if (array != null && array.isArray()) {
            for (JsonNode item : array) {
                // Each element goes to the constructor as it is, with no check that it is an
                // object.
                list.add(new SelveVelMode$AdsItem(item));
            }
        }
        return list;
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        // All three keys are put even when their values are null, so the output always has type,
        // path and url.
        json.put("type", type);
        json.put("path", path);
        json.put("url", url);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order type, path, url must match the reads in the Parcel constructor.
        dest.writeValue(this.type);
        dest.writeValue(this.path);
        dest.writeValue(this.url);
    }

    protected SelveVelMode$AdsItem(Parcel in) {
        this.type = (String) in.readValue(SelveVelMode$AdsItem.class.getClassLoader());
        this.path = (String) in.readValue(SelveVelMode$AdsItem.class.getClassLoader());
        this.url = (String) in.readValue(SelveVelMode$AdsItem.class.getClassLoader());
    }
}
