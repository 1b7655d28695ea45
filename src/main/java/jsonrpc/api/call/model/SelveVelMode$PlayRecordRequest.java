/*
 * Gathers the details of one playback into thirteen values set through the constructor, turns them
 * into a single JSON object for sending, and moves them through an Android Parcel. toJson writes
 * twelve string keys in lower case, such as "fileid", "playtime" and "memberid", plus an "actions"
 * array built from each action's own toJson. writeToParcel and the Parcel constructor handle the
 * same thirteen values in one shared order, so a new field must be added at the same position in
 * both.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The play record pushed after playback (PushPlayRecordService).
 */
public class SelveVelMode$PlayRecordRequest extends AbstractModel {
    public static final Parcelable.Creator<SelveVelMode$PlayRecordRequest> CREATOR = new Parcelable.Creator<SelveVelMode$PlayRecordRequest>() {
        @Override
        public SelveVelMode$PlayRecordRequest createFromParcel(Parcel in) {
            return new SelveVelMode$PlayRecordRequest(in);
        }

        @Override
        public SelveVelMode$PlayRecordRequest[] newArray(int size) {
            return new SelveVelMode$PlayRecordRequest[size];
        }
    };

    /**
     * Every value except actions is a String, so numbers such as duration travel as text.
     */
    public String uid;
    public String fileId;
    public String name;
    public String path;
    public String duration;
    public String playTime;
    public String track;
    public String subtitle;
    public String mac;
    public String channel;
    public String memberId;
    public List<SelveVelMode$PlayActions> actions;
    public String playUid;

    /**
     * The arguments are stored as given, in the same order as the fields. actions keeps a
     * reference to the caller's list rather than a copy, so later changes to that list show up in
     * toJson.
     */
    public SelveVelMode$PlayRecordRequest(String uid, String fileId, String name, String path, String duration, String playTime,
            String track, String subtitle, String mac, String channel, String memberId, List<SelveVelMode$PlayActions> actions,
            String playUid) {
        this.uid = uid;
        this.fileId = fileId;
        this.name = name;
        this.path = path;
        this.duration = duration;
        this.playTime = playTime;
        this.track = track;
        this.subtitle = subtitle;
        this.mac = mac;
        this.channel = channel;
        this.memberId = memberId;
        this.actions = actions;
        this.playUid = playUid;
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("uid", uid);
        json.put("fileid", fileId);
        json.put("name", name);
        json.put("path", path);
        json.put("duration", duration);
        json.put("playtime", playTime);
        json.put("track", track);
        json.put("subtitle", subtitle);
        json.put("mac", mac);
        json.put("channel", channel);
        json.put("memberid", memberId);
        // A null actions list omits the key, an empty list writes "actions":[], and two actions
        // give an array of two objects, each with time, key and value.
        if (actions != null) {
            ArrayNode array = json.putArray("actions");
            for (SelveVelMode$PlayActions value : actions) {
                array.add(value.toJson());
            }
        }
        json.put("playuid", playUid);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor below: playUid, the thirteenth
        // value written, must also be the thirteenth value read.
        dest.writeValue(this.uid);
        dest.writeValue(this.fileId);
        dest.writeValue(this.name);
        dest.writeValue(this.path);
        dest.writeValue(this.duration);
        dest.writeValue(this.playTime);
        dest.writeValue(this.track);
        dest.writeValue(this.subtitle);
        dest.writeValue(this.mac);
        dest.writeValue(this.channel);
        dest.writeValue(this.memberId);
        dest.writeValue(this.actions);
        dest.writeValue(this.playUid);
    }

    protected SelveVelMode$PlayRecordRequest(Parcel in) {
        // Each read takes the next value in write order. A mismatch would put, say, the name into
        // fileId without any error, since both are strings.
        this.uid = (String) in.readValue(SelveVelMode$PlayRecordRequest.class.getClassLoader());
        this.fileId = (String) in.readValue(SelveVelMode$PlayRecordRequest.class.getClassLoader());
        this.name = (String) in.readValue(SelveVelMode$PlayRecordRequest.class.getClassLoader());
        this.path = (String) in.readValue(SelveVelMode$PlayRecordRequest.class.getClassLoader());
        this.duration = (String) in.readValue(SelveVelMode$PlayRecordRequest.class.getClassLoader());
        this.playTime = (String) in.readValue(SelveVelMode$PlayRecordRequest.class.getClassLoader());
        this.track = (String) in.readValue(SelveVelMode$PlayRecordRequest.class.getClassLoader());
        this.subtitle = (String) in.readValue(SelveVelMode$PlayRecordRequest.class.getClassLoader());
        this.mac = (String) in.readValue(SelveVelMode$PlayRecordRequest.class.getClassLoader());
        this.channel = (String) in.readValue(SelveVelMode$PlayRecordRequest.class.getClassLoader());
        this.memberId = (String) in.readValue(SelveVelMode$PlayRecordRequest.class.getClassLoader());
        // readValue restores each action through the PlayActions CREATOR, found with this class's
        // loader; the cast assumes the twelfth slot held that list.
        this.actions = (List<SelveVelMode$PlayActions>) in.readValue(SelveVelMode$PlayRecordRequest.class.getClassLoader());
        this.playUid = (String) in.readValue(SelveVelMode$PlayRecordRequest.class.getClassLoader());
    }
}
