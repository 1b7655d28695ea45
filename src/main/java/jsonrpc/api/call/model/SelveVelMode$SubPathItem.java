/*
 * Built only from a file name and an MD5 string, with no JSON constructor, and turned by toJson
 * into an object for an outgoing request; the parcel methods carry the same two strings.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * A local subtitle file (name and MD5) sent with VideoLibrary.CheckUploadExternalSubtitleList.
 */
public class SelveVelMode$SubPathItem extends AbstractModel {
    public static final Parcelable.Creator<SelveVelMode$SubPathItem> CREATOR = new Parcelable.Creator<SelveVelMode$SubPathItem>() {
        @Override
        public SelveVelMode$SubPathItem createFromParcel(Parcel in) {
            return new SelveVelMode$SubPathItem(in);
        }

        @Override
        public SelveVelMode$SubPathItem[] newArray(int size) {
            return new SelveVelMode$SubPathItem[size];
        }
    };

    public String fileName;
    public String md5;

    /**
     * Values are stored as given; a null is kept, and toJson then writes a JSON null for that key.
     */
    public SelveVelMode$SubPathItem(String fileName, String md5) {
        this.fileName = fileName;
        this.md5 = md5;
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        // The key is the all-lowercase "filename", not the field's camel-case name.
        json.put("filename", fileName);
        json.put("md5", md5);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // fileName goes first and md5 second; the Parcel constructor reads them in this order.
        dest.writeValue(this.fileName);
        dest.writeValue(this.md5);
    }

    protected SelveVelMode$SubPathItem(Parcel in) {
        this.fileName = (String) in.readValue(SelveVelMode$SubPathItem.class.getClassLoader());
        this.md5 = (String) in.readValue(SelveVelMode$SubPathItem.class.getClassLoader());
    }
}
