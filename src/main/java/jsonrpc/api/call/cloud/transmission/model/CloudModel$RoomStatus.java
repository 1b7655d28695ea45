/*
 * Wraps the status string of a room from a cloud reply. It reads and writes the string under the
 * "status" key and passes it through an Android parcel as a single value.
 */
package jsonrpc.api.call.cloud.transmission.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The state of a room (cloud getRoomStatus).
 */
public class CloudModel$RoomStatus extends AbstractModel {
    public static final Parcelable.Creator<CloudModel$RoomStatus> CREATOR = new RoomStatusCreator();

    public String status;

    public CloudModel$RoomStatus(JsonNode node) {
        this.status = parseString(node, "status");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("status", status);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.status);
    }

    protected CloudModel$RoomStatus(Parcel in) {
        // Reads back the one value that writeToParcel wrote; any field added later must be written
        // and read at the same position.
        this.status = (String) in.readValue(CloudModel$RoomStatus.class.getClassLoader());
    }
}
