/*
 * Holds the IP string and port number of this box for an outgoing request value. It is built
 * directly from the two values rather than from a reply, and can be turned into JSON or carried
 * through an Android Parcel.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The play-to address of this box, sent as SelveVel.SetClientInfo's value.
 */
public class SelveVelMode$ClintInfo extends AbstractModel {
    public static final Parcelable.Creator<SelveVelMode$ClintInfo> CREATOR = new Parcelable.Creator<SelveVelMode$ClintInfo>() {
        @Override
        public SelveVelMode$ClintInfo createFromParcel(Parcel in) {
            return new SelveVelMode$ClintInfo(in);
        }

        @Override
        public SelveVelMode$ClintInfo[] newArray(int size) {
            return new SelveVelMode$ClintInfo[size];
        }
    };

    public String ip;
    public int port;

    /**
     * There is no JSON constructor, so instances come only from this constructor or from a Parcel;
     * ip is stored as given, even when null.
     */
    public SelveVelMode$ClintInfo(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("ip", ip);
        // The output object has the keys "ip" and "port", with the port as a JSON number and not a
        // string.
        json.put("port", port);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.ip);
        // port is boxed to Integer here, matching the Integer cast in the Parcel constructor.
        dest.writeValue(this.port);
    }

    protected SelveVelMode$ClintInfo(Parcel in) {
        this.ip = (String) in.readValue(SelveVelMode$ClintInfo.class.getClassLoader());
        this.port = (Integer) in.readValue(SelveVelMode$ClintInfo.class.getClassLoader());
    }
}
