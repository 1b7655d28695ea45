/*
 * Holds the signed-in user's id, name and email as read from a reply node, and serializes them
 * back to JSON or through an Android Parcel. All three are strings, including userId, and every
 * conversion handles them in the order id, name, email.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The signed-in user of the media server (SelveVel.GetAuthUserInfo).
 */
public class SelveVelMode$AuthUserInfo extends AbstractModel {
    /**
     * The framework's entry point for rebuilding this model from a Parcel.
     */
    public static final Parcelable.Creator<SelveVelMode$AuthUserInfo> CREATOR = new Parcelable.Creator<SelveVelMode$AuthUserInfo>() {
        @Override
        public SelveVelMode$AuthUserInfo createFromParcel(Parcel in) {
            return new SelveVelMode$AuthUserInfo(in);
        }

        @Override
        public SelveVelMode$AuthUserInfo[] newArray(int size) {
            return new SelveVelMode$AuthUserInfo[size];
        }
    };

    public String userId;
    public String userName;
    public String email;

    public SelveVelMode$AuthUserInfo(JsonNode node) {
        this.userId = parseString(node, "userId");
        this.userName = parseString(node, "userName");
        this.email = parseString(node, "email");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        // toJson writes the same camel-case keys it reads, so a parsed object serializes with the
        // names it came with; a null field is still put.
        json.put("userId", userId);
        json.put("userName", userName);
        json.put("email", email);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads three Strings in this order, so the order here is part of
        // the format.
        dest.writeValue(this.userId);
        dest.writeValue(this.userName);
        dest.writeValue(this.email);
    }

    protected SelveVelMode$AuthUserInfo(Parcel in) {
        this.userId = (String) in.readValue(SelveVelMode$AuthUserInfo.class.getClassLoader());
        this.userName = (String) in.readValue(SelveVelMode$AuthUserInfo.class.getClassLoader());
        this.email = (String) in.readValue(SelveVelMode$AuthUserInfo.class.getClassLoader());
    }
}
