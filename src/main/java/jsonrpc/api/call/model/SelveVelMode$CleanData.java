/*
 * Wraps the single success flag of a library-clearing reply and carries it through JSON and an
 * Android Parcel.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Reply of SelveVel.ClearUserLibs.
 */
public class SelveVelMode$CleanData extends AbstractModel {
    public static final Parcelable.Creator<SelveVelMode$CleanData> CREATOR = new Parcelable.Creator<SelveVelMode$CleanData>() {
        @Override
        public SelveVelMode$CleanData createFromParcel(Parcel in) {
            return new SelveVelMode$CleanData(in);
        }

        @Override
        public SelveVelMode$CleanData[] newArray(int size) {
            return new SelveVelMode$CleanData[size];
        }
    };

    public boolean ret;

    public SelveVelMode$CleanData(JsonNode node) {
        // path() never returns null, so a missing "ret" gives a missing node whose boolean value
        // is false; the text "true" or a non-zero number reads as true.
        this.ret = node.path("ret").getValueAsBoolean();
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("ret", ret);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The primitive is boxed to a Boolean here, which is why the Parcel constructor can cast
        // to Boolean and unbox without meeting null.
        dest.writeValue(this.ret);
    }

    protected SelveVelMode$CleanData(Parcel in) {
        this.ret = (Boolean) in.readValue(SelveVelMode$CleanData.class.getClassLoader());
    }
}
