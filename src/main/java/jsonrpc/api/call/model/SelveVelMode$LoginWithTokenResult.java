/*
 * Holds the two values of a login reply and moves them between three forms: parsed from a JSON
 * node, rebuilt as a JSON object under the same keys, and flattened into an Android Parcel through
 * CREATOR and the Parcel constructor, which must read the fields in the order writeToParcel wrote
 * them.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Reply of SelveVel.LoginWithToken.
 */
public class SelveVelMode$LoginWithTokenResult extends AbstractModel {
    public static final Parcelable.Creator<SelveVelMode$LoginWithTokenResult> CREATOR = new Parcelable.Creator<SelveVelMode$LoginWithTokenResult>() {
        @Override
        public SelveVelMode$LoginWithTokenResult createFromParcel(Parcel in) {
            return new SelveVelMode$LoginWithTokenResult(in);
        }

        @Override
        public SelveVelMode$LoginWithTokenResult[] newArray(int size) {
            return new SelveVelMode$LoginWithTokenResult[size];
        }
    };

    public boolean ret;
    public String token;

    public SelveVelMode$LoginWithTokenResult(JsonNode node) {
        // path() gives a missing node rather than null for an absent key, so a reply without "ret"
        // yields false here instead of throwing.
        this.ret = node.path("ret").getValueAsBoolean();
        this.token = parseString(node, "token");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("ret", ret);
        json.put("token", token);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.ret);
        dest.writeValue(this.token);
    }

    protected SelveVelMode$LoginWithTokenResult(Parcel in) {
        // writeValue boxed the boolean, so this cast and unboxing always see a non-null value.
        this.ret = (Boolean) in.readValue(SelveVelMode$LoginWithTokenResult.class.getClassLoader());
        this.token = (String) in.readValue(SelveVelMode$LoginWithTokenResult.class.getClassLoader());
    }
}
