/*
 * Holds five scan options: four flags and an integer recurse value. toJson writes them under
 * "noupdate", "parent_name", "recurse", "exclude" and "parent_name_root". In a Parcel each flag
 * becomes an int, and the fields are read back in exactly the order they were written. Its sole
 * constructor reads from a Parcel.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public class ScraperModel$ScanSettings extends AbstractModel {
    public static final Parcelable.Creator<ScraperModel$ScanSettings> CREATOR = new ScanSettingsCreator();
    public final Boolean noUpdate;
    public final Boolean parentName;
    public final Integer recurse;
    public final Boolean exclude;
    public final Boolean parentNameRoot;


    @Override
    public final JsonNode toJson() {
        ObjectNode is = objectMapper.createObjectNode();
        // Every field is unboxed here, so toJson needs all five to be non-null.
        is.put("noupdate", this.noUpdate.booleanValue());
        is.put("parent_name", this.parentName.booleanValue());
        is.put("recurse", this.recurse.intValue());
        is.put("exclude", this.exclude.booleanValue());
        is.put("parent_name_root", this.parentNameRoot.booleanValue());
        return is;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is encoded as 1 for true and 0 for false, and each is unboxed, so
        // writeToParcel also needs non-null fields.
        dest.writeInt(this.noUpdate.booleanValue()?1:0);
        dest.writeInt(this.parentName.booleanValue()?1:0);
        dest.writeInt(this.recurse.intValue());
        dest.writeInt(this.exclude.booleanValue()?1:0);
        dest.writeInt(this.parentNameRoot.booleanValue()?1:0);
    }

    protected ScraperModel$ScanSettings(Parcel in) {
        // Only an exact 1 decodes as true. Any other int, such as 0 or 2, becomes false, and the
        // reads must keep the write order.
        this.noUpdate = in.readInt() == 1?Boolean.valueOf(true):Boolean.valueOf(false);
        this.parentName = in.readInt() == 1?Boolean.valueOf(true):Boolean.valueOf(false);
        this.recurse = in.readInt();
        this.exclude = in.readInt() == 1?Boolean.valueOf(true):Boolean.valueOf(false);
        this.parentNameRoot = in.readInt() == 1?Boolean.valueOf(true):Boolean.valueOf(false);
    }
}
