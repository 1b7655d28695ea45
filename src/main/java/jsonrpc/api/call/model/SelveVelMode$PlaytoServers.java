/*
 * Carries one play-to server as a name, IP text and port read from a JSON node, writes them back
 * under the same keys in toJson, and flattens them into a parcel in the fixed order name, ip,
 * port.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * A play-to server (SelveVel.GetAllPlaytoServer).
 */
public class SelveVelMode$PlaytoServers extends AbstractModel {
    /**
     * Rebuilds instances from a parcel through the protected constructor; newArray only allocates,
     * with every slot null.
     */
    public static final Parcelable.Creator<SelveVelMode$PlaytoServers> CREATOR = new Parcelable.Creator<SelveVelMode$PlaytoServers>() {
        @Override
        public SelveVelMode$PlaytoServers createFromParcel(Parcel in) {
            return new SelveVelMode$PlaytoServers(in);
        }

        @Override
        public SelveVelMode$PlaytoServers[] newArray(int size) {
            return new SelveVelMode$PlaytoServers[size];
        }
    };

    public String name;
    public String ip;
    public int port;

    public SelveVelMode$PlaytoServers(JsonNode node) {
        this.name = parseString(node, "name");
        this.ip = parseString(node, "ip");
        // A missing "port" key gives 0, because path returns a missing node rather than null.
        this.port = node.path("port").getValueAsInt();
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("name", name);
        json.put("ip", ip);
        json.put("port", port);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.name);
        dest.writeValue(this.ip);
        // The int is boxed on write; the Parcel constructor casts it back to Integer and unboxes
        // it, so it must stay third in both places.
        dest.writeValue(this.port);
    }

    protected SelveVelMode$PlaytoServers(Parcel in) {
        this.name = (String) in.readValue(SelveVelMode$PlaytoServers.class.getClassLoader());
        this.ip = (String) in.readValue(SelveVelMode$PlaytoServers.class.getClassLoader());
        this.port = (Integer) in.readValue(SelveVelMode$PlaytoServers.class.getClassLoader());
    }
}
