/*
 * Holds three strings for a box (ip, name and room name), read from and written to the JSON keys
 * "ip", "name" and "roomname". The anonymous CREATOR and the protected constructor carry them
 * across an Android parcel.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * This box as the venue knows it (TheaterBar.GetClientInfo).
 */
public class ClientInfoModel$ClientInfo extends AbstractModel {
    public static final Parcelable.Creator<ClientInfoModel$ClientInfo> CREATOR = new Parcelable.Creator<ClientInfoModel$ClientInfo>() {
        @Override
        public ClientInfoModel$ClientInfo createFromParcel(Parcel in) {
            return new ClientInfoModel$ClientInfo(in);
        }

        @Override
        public ClientInfoModel$ClientInfo[] newArray(int size) {
            return new ClientInfoModel$ClientInfo[size];
        }
    };

    public String ip;
    public String name;
    public String roomName;

    public ClientInfoModel$ClientInfo(JsonNode node) {
        this.ip = parseString(node, "ip");
        this.name = parseString(node, "name");
        // The key is "roomname" in lower case, and toJson uses the same spelling, so parsing and
        // serialising stay symmetric.
        this.roomName = parseString(node, "roomname");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("ip", ip);
        json.put("name", name);
        json.put("roomname", roomName);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.ip);
        dest.writeValue(this.name);
        dest.writeValue(this.roomName);
    }

    protected ClientInfoModel$ClientInfo(Parcel in) {
        // The reads mirror writeToParcel; since all three values are strings, a changed order
        // would not throw but would swap them.
        this.ip = (String) in.readValue(ClientInfoModel$ClientInfo.class.getClassLoader());
        this.name = (String) in.readValue(ClientInfoModel$ClientInfo.class.getClassLoader());
        this.roomName = (String) in.readValue(ClientInfoModel$ClientInfo.class.getClassLoader());
    }
}
