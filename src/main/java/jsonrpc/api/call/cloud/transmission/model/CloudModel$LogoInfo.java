/*
 * Holds clientName and logoPic from a cloud reply, writes them back under the same keys with
 * toJson, and carries both through a parcel.
 */
package jsonrpc.api.call.cloud.transmission.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The bar's logo and this box's name (cloud setting/getLogo).
 */
public class CloudModel$LogoInfo extends AbstractModel {
    /**
     * Inline creator: createFromParcel delegates to the parcel constructor, and newArray returns a
     * typed array of the requested size.
     */
    public static final Parcelable.Creator<CloudModel$LogoInfo> CREATOR = new Parcelable.Creator<CloudModel$LogoInfo>() {
        @Override
        public CloudModel$LogoInfo createFromParcel(Parcel in) {
            return new CloudModel$LogoInfo(in);
        }

        @Override
        public CloudModel$LogoInfo[] newArray(int size) {
            return new CloudModel$LogoInfo[size];
        }
    };

    public String clientName;
    /**
     * Taken as a string as sent; this class neither loads nor checks it.
     */
    public String logoPic;

    public CloudModel$LogoInfo(JsonNode node) {
        this.clientName = parseString(node, "clientName");
        this.logoPic = parseString(node, "logoPic");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("clientName", clientName);
        json.put("logoPic", logoPic);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // clientName goes first, logoPic second; the parcel constructor reads them back in this
        // order, so reordering either side swaps the fields.
        dest.writeValue(this.clientName);
        dest.writeValue(this.logoPic);
    }

    protected CloudModel$LogoInfo(Parcel in) {
        this.clientName = (String) in.readValue(CloudModel$LogoInfo.class.getClassLoader());
        this.logoPic = (String) in.readValue(CloudModel$LogoInfo.class.getClassLoader());
    }
}
