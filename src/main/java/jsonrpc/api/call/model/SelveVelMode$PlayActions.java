/*
 * Records one playback action as three strings set through the value constructor. It serialises
 * them to a JSON object with the keys time, key and value for the play record, and carries them
 * through an Android Parcel in that same order.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * One user action during playback (position in seconds, key and value), pushed with the play
 * record.
 */
public class SelveVelMode$PlayActions extends AbstractModel {
    public static final Parcelable.Creator<SelveVelMode$PlayActions> CREATOR = new Parcelable.Creator<SelveVelMode$PlayActions>() {
        @Override
        public SelveVelMode$PlayActions createFromParcel(Parcel in) {
            return new SelveVelMode$PlayActions(in);
        }

        @Override
        public SelveVelMode$PlayActions[] newArray(int size) {
            return new SelveVelMode$PlayActions[size];
        }
    };

    public String time;
    public String key;
    public String value;

    /**
     * Stores the arguments as given, without checks; a null argument stays null.
     */
    public SelveVelMode$PlayActions(String time, String key, String value) {
        this.time = time;
        this.key = key;
        this.value = value;
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        // PlayRecordRequest.toJson calls this method to turn each entry into one element of its
        // "actions" array.
        json.put("time", time);
        json.put("key", key);
        json.put("value", value);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.time);
        dest.writeValue(this.key);
        dest.writeValue(this.value);
    }

    protected SelveVelMode$PlayActions(Parcel in) {
        // Reads the three strings back in write order, which lets the entries of a play record's
        // list be restored one by one.
        this.time = (String) in.readValue(SelveVelMode$PlayActions.class.getClassLoader());
        this.key = (String) in.readValue(SelveVelMode$PlayActions.class.getClassLoader());
        this.value = (String) in.readValue(SelveVelMode$PlayActions.class.getClassLoader());
    }
}
