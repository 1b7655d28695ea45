/*
 * Holds seven text fields a server reports about itself, each read from a snake_case JSON key and
 * stored under a shorter field name. toJson writes each field back under the same key it was read
 * from, so parsing and toJson round-trip the same key set. The parcel carries all seven as strings
 * in declaration order, and the Parcel constructor reads them in that order.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * What the media server reports about itself (SelveVel.GetServerInfoV2).
 */
public class SelveVelMode$ServerInfoV2 extends AbstractModel {
    public static final Parcelable.Creator<SelveVelMode$ServerInfoV2> CREATOR = new Parcelable.Creator<SelveVelMode$ServerInfoV2>() {
        @Override
        public SelveVelMode$ServerInfoV2 createFromParcel(Parcel in) {
            return new SelveVelMode$ServerInfoV2(in);
        }

        @Override
        public SelveVelMode$ServerInfoV2[] newArray(int size) {
            return new SelveVelMode$ServerInfoV2[size];
        }
    };

    public String deviceName;
    public String uuid;
    public String serviceType;
    public String protocol;
    /**
     * Both port fields are strings, not ints; a caller that needs a number has to parse them
     * itself.
     */
    public String vtxPort;
    public String tcpPort;
    public String version;

    public SelveVelMode$ServerInfoV2(JsonNode node) {
        // Field names differ from keys here, e.g. uuid comes from "device_uuid" and protocol from
        // "service_protocol"; renaming a key means changing both this constructor and toJson.
        this.deviceName = parseString(node, "device_name");
        this.uuid = parseString(node, "device_uuid");
        this.serviceType = parseString(node, "service_type");
        this.protocol = parseString(node, "service_protocol");
        this.vtxPort = parseString(node, "service_vtxport");
        this.tcpPort = parseString(node, "service_tcpport");
        this.version = parseString(node, "service_version");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("device_name", deviceName);
        json.put("device_uuid", uuid);
        json.put("service_type", serviceType);
        json.put("service_protocol", protocol);
        json.put("service_vtxport", vtxPort);
        json.put("service_tcpport", tcpPort);
        json.put("service_version", version);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven writeValue calls match seven readValue calls below; adding a field to only one of
        // the two shifts every later value into the wrong field.
        dest.writeValue(this.deviceName);
        dest.writeValue(this.uuid);
        dest.writeValue(this.serviceType);
        dest.writeValue(this.protocol);
        dest.writeValue(this.vtxPort);
        dest.writeValue(this.tcpPort);
        dest.writeValue(this.version);
    }

    protected SelveVelMode$ServerInfoV2(Parcel in) {
        this.deviceName = (String) in.readValue(SelveVelMode$ServerInfoV2.class.getClassLoader());
        this.uuid = (String) in.readValue(SelveVelMode$ServerInfoV2.class.getClassLoader());
        this.serviceType = (String) in.readValue(SelveVelMode$ServerInfoV2.class.getClassLoader());
        this.protocol = (String) in.readValue(SelveVelMode$ServerInfoV2.class.getClassLoader());
        this.vtxPort = (String) in.readValue(SelveVelMode$ServerInfoV2.class.getClassLoader());
        this.tcpPort = (String) in.readValue(SelveVelMode$ServerInfoV2.class.getClassLoader());
        this.version = (String) in.readValue(SelveVelMode$ServerInfoV2.class.getClassLoader());
    }
}
