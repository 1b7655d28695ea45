/*
 * Holds the single amount string of an order quote from the cloud. The JSON constructor reads
 * "amount", toJson writes it back under the same key, and the parcel methods carry it as one
 * tagged value.
 */
package jsonrpc.api.call.cloud.transmission.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The amount an order would cost (cloud calcOrder).
 */
public class CloudModel$PrepareAmount extends AbstractModel {
    public static final Parcelable.Creator<CloudModel$PrepareAmount> CREATOR = new PrepareAmountCreator();

    public String amount;

    public CloudModel$PrepareAmount(JsonNode node) {
        this.amount = parseString(node, "amount");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("amount", amount);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null amount survives the parcel round trip
        // and comes back as null.
        dest.writeValue(this.amount);
    }

    protected CloudModel$PrepareAmount(Parcel in) {
        this.amount = (String) in.readValue(CloudModel$PrepareAmount.class.getClassLoader());
    }
}
