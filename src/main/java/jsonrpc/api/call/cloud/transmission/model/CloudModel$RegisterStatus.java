/*
 * Carries one registered flag from a cloud JSON reply into a boolean field, back out through
 * toJson, and across an Android parcel. The anonymous CREATOR rebuilds it by calling the protected
 * parcel constructor.
 */
package jsonrpc.api.call.cloud.transmission.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Whether this box is registered with the cloud.
 */
public class CloudModel$RegisterStatus extends AbstractModel {
    public static final Parcelable.Creator<CloudModel$RegisterStatus> CREATOR = new Parcelable.Creator<CloudModel$RegisterStatus>() {
        @Override
        public CloudModel$RegisterStatus createFromParcel(Parcel in) {
            return new CloudModel$RegisterStatus(in);
        }

        @Override
        public CloudModel$RegisterStatus[] newArray(int size) {
            return new CloudModel$RegisterStatus[size];
        }
    };

    public boolean registered;

    public CloudModel$RegisterStatus(JsonNode node) {
        // path returns a missing node instead of null when the key is absent, so a reply without
        // "registered" yields false rather than throwing.
        this.registered = node.path("registered").getValueAsBoolean();
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("registered", registered);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.registered);
    }

    protected CloudModel$RegisterStatus(Parcel in) {
        // writeValue boxed the boolean to Boolean, so this cast unboxes it back; the reads must
        // stay in the same order as the writes in writeToParcel.
        this.registered = (Boolean) in.readValue(CloudModel$RegisterStatus.class.getClassLoader());
    }
}
