/*
 * Wraps the price string of a room from a cloud reply. It copies the string from the "price" key,
 * writes it back into JSON under the same key, and passes it through an Android parcel as one
 * value.
 */
package jsonrpc.api.call.cloud.transmission.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The price of a room (cloud getRoomPrice).
 */
public class CloudModel$RoomPrice extends AbstractModel {
    /**
     * Android looks up this static field by name to rebuild the object from a parcel; a separate
     * factory class does the work.
     */
    public static final Parcelable.Creator<CloudModel$RoomPrice> CREATOR = new RoomPriceCreator();

    public String price;

    public CloudModel$RoomPrice(JsonNode node) {
        this.price = parseString(node, "price");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("price", price);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.price);
    }

    protected CloudModel$RoomPrice(Parcel in) {
        this.price = (String) in.readValue(CloudModel$RoomPrice.class.getClassLoader());
    }
}
