/*
 * Holds the order id a cloud reply sends under "orderId", stored in the field id, returned by
 * getId, written back under "orderId" by toJson and carried through a parcel as one value.
 */
package jsonrpc.api.call.cloud.transmission.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The id of an order taken (cloud orderapp/createOrder).
 */
public class CloudModel$OrderId extends AbstractModel {
    public static final Parcelable.Creator<CloudModel$OrderId> CREATOR = new OrderIdCreator();

    public String id;

    public CloudModel$OrderId(JsonNode node) {
        // The JSON key is "orderId" while the field is id; toJson uses the same key, so a round
        // trip keeps it.
        this.id = parseString(node, "orderId");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("orderId", id);
        return json;
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
    }

    protected CloudModel$OrderId(Parcel in) {
        this.id = (String) in.readValue(CloudModel$OrderId.class.getClassLoader());
    }
}
