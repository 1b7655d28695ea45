/*
 * Models the room a box was moved to: names and title as strings, an optional room id, a room
 * type, start and end times and an ad file count. The JSON constructor uses the parse helpers for
 * the string and Integer fields and path lookups for the primitives. toJson writes the fields back
 * under the same keys, toString prints that JSON, and the parcel methods move all eight values in
 * a fixed order.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The room the venue moved this box to (TheaterBar.GetCloudChangeRoom).
 */
public class ClientInfoModel$ChangeRoom extends AbstractModel {
    public static final Parcelable.Creator<ClientInfoModel$ChangeRoom> CREATOR = new Parcelable.Creator<ClientInfoModel$ChangeRoom>() {
        @Override
        public ClientInfoModel$ChangeRoom createFromParcel(Parcel in) {
            return new ClientInfoModel$ChangeRoom(in);
        }

        @Override
        public ClientInfoModel$ChangeRoom[] newArray(int size) {
            return new ClientInfoModel$ChangeRoom[size];
        }
    };

    public String cinemaName;
    public String hallName;
    public Integer roomId;
    public String roomTitle;
    public int roomType;
    public long startTime;
    public long endTime;
    public int adFileCount;

    public ClientInfoModel$ChangeRoom(JsonNode node) {
        this.cinemaName = parseString(node, "cinemaName");
        this.hallName = parseString(node, "hallName");
        // roomId is boxed and may be null, unlike roomType and the other numbers, which are
        // primitives; toJson omits it when null.
        this.roomId = parseInteger(node, "roomId");
        this.roomTitle = parseString(node, "roomTitle");
        // For these four keys, path yields a missing node when the key is absent, which converts
        // to 0. A partial reply therefore gives roomType 0, both times 0 and adFileCount 0 instead
        // of an error.
        this.roomType = node.path("roomType").getValueAsInt();
        this.startTime = node.path("startTime").getValueAsLong();
        this.endTime = node.path("endTime").getValueAsLong();
        this.adFileCount = node.path("adFileCount").getValueAsInt();
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("cinemaName", cinemaName);
        json.put("hallName", hallName);
        if (roomId != null) {
            json.put("roomId", roomId.intValue());
        }
        json.put("roomTitle", roomTitle);
        json.put("roomType", roomType);
        json.put("startTime", startTime);
        json.put("endTime", endTime);
        json.put("adFileCount", adFileCount);
        return json;
    }

    @Override
    public String toString() {
        // Returns the JSON text from toJson, so toString shows exactly the keys toJson emits,
        // including roomId only when it is non-null.
        return String.valueOf(toJson());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.cinemaName);
        dest.writeValue(this.hallName);
        dest.writeValue(this.roomId);
        dest.writeValue(this.roomTitle);
        dest.writeValue(this.roomType);
        dest.writeValue(this.startTime);
        dest.writeValue(this.endTime);
        dest.writeValue(this.adFileCount);
    }

    protected ClientInfoModel$ChangeRoom(Parcel in) {
        this.cinemaName = (String) in.readValue(ClientInfoModel$ChangeRoom.class.getClassLoader());
        this.hallName = (String) in.readValue(ClientInfoModel$ChangeRoom.class.getClassLoader());
        this.roomId = (Integer) in.readValue(ClientInfoModel$ChangeRoom.class.getClassLoader());
        this.roomTitle = (String) in.readValue(ClientInfoModel$ChangeRoom.class.getClassLoader());
        // writeValue boxed the primitive fields, so each cast unboxes. startTime and endTime must
        // be cast to Long because they were written as longs; a cast to Integer would fail at run
        // time.
        this.roomType = (Integer) in.readValue(ClientInfoModel$ChangeRoom.class.getClassLoader());
        this.startTime = (Long) in.readValue(ClientInfoModel$ChangeRoom.class.getClassLoader());
        this.endTime = (Long) in.readValue(ClientInfoModel$ChangeRoom.class.getClassLoader());
        this.adFileCount = (Integer) in.readValue(ClientInfoModel$ChangeRoom.class.getClassLoader());
    }
}
