/*
 * Holds the drawing settings for text ads and moves them between a JSON node, a JSON object with
 * the keys size, position, color and mode, and an Android Parcel. The Parcel constructor reads the
 * four values in the order writeToParcel writes them.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * How text advertisements are drawn: font size, position ("top" or bottom), colour (hex
 * without #) and mode.
 */
public class SelveVelMode$NotifyTxtADStting extends AbstractModel {
    public static final Parcelable.Creator<SelveVelMode$NotifyTxtADStting> CREATOR = new Parcelable.Creator<SelveVelMode$NotifyTxtADStting>() {
        @Override
        public SelveVelMode$NotifyTxtADStting createFromParcel(Parcel in) {
            return new SelveVelMode$NotifyTxtADStting(in);
        }

        @Override
        public SelveVelMode$NotifyTxtADStting[] newArray(int size) {
            return new SelveVelMode$NotifyTxtADStting[size];
        }
    };

    /**
     * Boxed so an unset size can be null, in which case toJson leaves the "size" key out.
     */
    public Integer size;
    public String position;
    public String color;
    public String mode;

    public SelveVelMode$NotifyTxtADStting(JsonNode node) {
        this.size = parseInteger(node, "size");
        this.position = parseString(node, "position");
        this.color = parseString(node, "color");
        this.mode = parseString(node, "mode");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        // Checking before intValue() keeps a null size from throwing NullPointerException.
        if (size != null) {
            json.put("size", size.intValue());
        }
        // These three string settings are put without a check, so each key is present even when
        // its value is null, where Jackson writes a JSON null.
        json.put("position", position);
        json.put("color", color);
        json.put("mode", mode);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.size);
        dest.writeValue(this.position);
        dest.writeValue(this.color);
        dest.writeValue(this.mode);
    }

    protected SelveVelMode$NotifyTxtADStting(Parcel in) {
        // Reads size, position, color and mode in the write order; a null size comes back as null.
        this.size = (Integer) in.readValue(SelveVelMode$NotifyTxtADStting.class.getClassLoader());
        this.position = (String) in.readValue(SelveVelMode$NotifyTxtADStting.class.getClassLoader());
        this.color = (String) in.readValue(SelveVelMode$NotifyTxtADStting.class.getClassLoader());
        this.mode = (String) in.readValue(SelveVelMode$NotifyTxtADStting.class.getClassLoader());
    }
}
