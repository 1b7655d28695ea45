/*
 * Wraps the boolean result of a heartbeat reply and converts it to JSON or through an Android
 * Parcel.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Reply of SelveVel.Heartbeat.
 */
public class SelveVelMode$HeartbeatData extends AbstractModel {
    /**
     * Used by the framework to recreate the flag from a Parcel.
     */
    public static final Parcelable.Creator<SelveVelMode$HeartbeatData> CREATOR = new Parcelable.Creator<SelveVelMode$HeartbeatData>() {
        @Override
        public SelveVelMode$HeartbeatData createFromParcel(Parcel in) {
            return new SelveVelMode$HeartbeatData(in);
        }

        @Override
        public SelveVelMode$HeartbeatData[] newArray(int size) {
            return new SelveVelMode$HeartbeatData[size];
        }
    };

    public boolean ret;

    public SelveVelMode$HeartbeatData(JsonNode node) {
        // A reply without "ret" reads as false because path() returns a missing node rather than
        // null; a number reads as true when it is non-zero.
        this.ret = node.path("ret").getValueAsBoolean();
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        // The flag is always written as a JSON boolean, so an absent input key comes back out as
        // false.
        json.put("ret", ret);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Autoboxing makes this a non-null Boolean, which the Parcel constructor casts and
        // unboxes.
        dest.writeValue(this.ret);
    }

    protected SelveVelMode$HeartbeatData(Parcel in) {
        this.ret = (Boolean) in.readValue(SelveVelMode$HeartbeatData.class.getClassLoader());
    }
}
