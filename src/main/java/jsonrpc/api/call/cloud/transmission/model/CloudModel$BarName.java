/*
 * Holds the single "name" string of a reply, turns it back into {name} with toJson, and writes it
 * to and reads it from a parcel as one writeValue/readValue pair.
 */
package jsonrpc.api.call.cloud.transmission.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The bar's name (cloud setting/getBarName).
 */
public class CloudModel$BarName extends AbstractModel {
    public static final Parcelable.Creator<CloudModel$BarName> CREATOR = new BarNameCreator();

    public String name;

    public CloudModel$BarName(JsonNode node) {
        this.name = parseString(node, "name");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("name", name);
        return json;
    }

    @Override
    public int describeContents() {
        // 0: the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.name);
    }

    protected CloudModel$BarName(Parcel in) {
        // Reads the one value written by writeToParcel; the cast holds because only a String or
        // null is written.
        this.name = (String) in.readValue(CloudModel$BarName.class.getClassLoader());
    }
}
