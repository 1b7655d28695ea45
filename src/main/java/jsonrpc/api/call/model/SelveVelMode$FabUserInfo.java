/*
 * Holds only a user name from a user-info reply and carries it through JSON and an Android Parcel.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Reply of GetFabUserInfo.
 */
public class SelveVelMode$FabUserInfo extends AbstractModel {
    /**
     * Framework hook for recreating this model from a Parcel.
     */
    public static final Parcelable.Creator<SelveVelMode$FabUserInfo> CREATOR = new Parcelable.Creator<SelveVelMode$FabUserInfo>() {
        @Override
        public SelveVelMode$FabUserInfo createFromParcel(Parcel in) {
            return new SelveVelMode$FabUserInfo(in);
        }

        @Override
        public SelveVelMode$FabUserInfo[] newArray(int size) {
            return new SelveVelMode$FabUserInfo[size];
        }
    };

    public String userName;

    public SelveVelMode$FabUserInfo(JsonNode node) {
        // Only "userName" is read; any other keys in the reply are not kept by this model.
        this.userName = parseString(node, "userName");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        // The name is put even when null, so the output always has the key.
        json.put("userName", userName);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A single value is written, and the Parcel constructor reads back exactly one String.
        dest.writeValue(this.userName);
    }

    protected SelveVelMode$FabUserInfo(Parcel in) {
        this.userName = (String) in.readValue(SelveVelMode$FabUserInfo.class.getClassLoader());
    }
}
