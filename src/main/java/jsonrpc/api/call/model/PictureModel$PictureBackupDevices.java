/*
 * Holds one backup-device entry of a picture list reply, which is a label and an optional picture
 * count, and moves it between JSON and an Android Parcel. The JSON constructor reads both keys
 * through the shared parse helpers and toJson writes them back under the same names. writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * A device pictures are backed up from (PictureLibrary list calls).
 */
public class PictureModel$PictureBackupDevices extends AbstractModel {
    /**
     * The Android framework uses this to rebuild instances from a Parcel; it hands the work to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<PictureModel$PictureBackupDevices> CREATOR = new Parcelable.Creator<PictureModel$PictureBackupDevices>() {
        @Override
        public PictureModel$PictureBackupDevices createFromParcel(Parcel in) {
            return new PictureModel$PictureBackupDevices(in);
        }

        @Override
        public PictureModel$PictureBackupDevices[] newArray(int size) {
            return new PictureModel$PictureBackupDevices[size];
        }
    };

    public String label;
    public Integer count;

    public PictureModel$PictureBackupDevices(JsonNode node) {
        this.label = parseString(node, "label");
        this.count = parseInteger(node, "count");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("label", label);
        // Count is optional in the output: a null count leaves the key out, while label is put
        // even when it is null.
        if (count != null) {
            json.put("count", count.intValue());
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null label or count survives the trip;
        // the Parcel constructor must read back in this same order.
        dest.writeValue(this.label);
        dest.writeValue(this.count);
    }

    protected PictureModel$PictureBackupDevices(Parcel in) {
        this.label = (String) in.readValue(PictureModel$PictureBackupDevices.class.getClassLoader());
        this.count = (Integer) in.readValue(PictureModel$PictureBackupDevices.class.getClassLoader());
    }
}
