/*
 * Holds the token and user name from a cloud sign-in reply, read from the JSON keys "token" and
 * "username", writes them back under the same keys with toJson, and carries both through a parcel.
 */
package jsonrpc.api.call.cloud.transmission.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Reply of the cloud sign-in (login / poll).
 */
public class CloudModel$LoginResult extends AbstractModel {
    /**
     * Inline creator: createFromParcel calls the parcel constructor below, and newArray allocates
     * a typed array of the given size.
     */
    public static final Parcelable.Creator<CloudModel$LoginResult> CREATOR = new Parcelable.Creator<CloudModel$LoginResult>() {
        @Override
        public CloudModel$LoginResult createFromParcel(Parcel in) {
            return new CloudModel$LoginResult(in);
        }

        @Override
        public CloudModel$LoginResult[] newArray(int size) {
            return new CloudModel$LoginResult[size];
        }
    };

    public String token;
    /**
     * Read from and written to the lowercase key "username", not "userName".
     */
    public String userName;

    public CloudModel$LoginResult(JsonNode node) {
        this.token = parseString(node, "token");
        this.userName = parseString(node, "username");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("token", token);
        json.put("username", userName);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // token is written before userName; the parcel constructor reads in that same order, so
        // the two must change together.
        dest.writeValue(this.token);
        dest.writeValue(this.userName);
    }

    protected CloudModel$LoginResult(Parcel in) {
        this.token = (String) in.readValue(CloudModel$LoginResult.class.getClassLoader());
        this.userName = (String) in.readValue(CloudModel$LoginResult.class.getClassLoader());
    }
}
