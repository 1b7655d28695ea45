/*
 * Turns the reply of a log-packing request into three fields and back. The JSON constructor reads
 * the keys ret, path and filename, toJson writes the same keys, and the Parcel pair stores the
 * three values in one fixed order.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Reply of SelveVel.PackageVMSLog: whether the server packed its log, and where.
 */
public class SelveVelMode$PackageLogModel extends AbstractModel {
    public static final Parcelable.Creator<SelveVelMode$PackageLogModel> CREATOR = new Parcelable.Creator<SelveVelMode$PackageLogModel>() {
        @Override
        public SelveVelMode$PackageLogModel createFromParcel(Parcel in) {
            return new SelveVelMode$PackageLogModel(in);
        }

        @Override
        public SelveVelMode$PackageLogModel[] newArray(int size) {
            return new SelveVelMode$PackageLogModel[size];
        }
    };

    /**
     * Filled from the "ret" key, not a "gotLog" key; a reply without "ret" reads as false.
     */
    public boolean gotLog;
    /**
     * Comes from the key "path", and toJson writes it back under that key, so renaming the field
     * leaves the wire format unchanged.
     */
    public String logPath;
    public String fileName;

    public SelveVelMode$PackageLogModel(JsonNode node) {
        this.gotLog = node.path("ret").getValueAsBoolean();
        this.logPath = parseString(node, "path");
        this.fileName = parseString(node, "filename");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("ret", gotLog);
        json.put("path", logPath);
        json.put("filename", fileName);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.gotLog);
        dest.writeValue(this.logPath);
        dest.writeValue(this.fileName);
    }

    protected SelveVelMode$PackageLogModel(Parcel in) {
        // writeValue boxed the boolean, so this cast and unboxing return the same value.
        this.gotLog = (Boolean) in.readValue(SelveVelMode$PackageLogModel.class.getClassLoader());
        this.logPath = (String) in.readValue(SelveVelMode$PackageLogModel.class.getClassLoader());
        this.fileName = (String) in.readValue(SelveVelMode$PackageLogModel.class.getClassLoader());
    }
}
