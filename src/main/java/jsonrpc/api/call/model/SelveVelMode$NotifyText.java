/*
 * Moves a marquee text and its optional duration between a JSON node, a JSON object with the same
 * keys, and an Android Parcel that is read back in the order it was written.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * A text message for the marquee and how many seconds it shows.
 */
public class SelveVelMode$NotifyText extends AbstractModel {
    public static final Parcelable.Creator<SelveVelMode$NotifyText> CREATOR = new Parcelable.Creator<SelveVelMode$NotifyText>() {
        @Override
        public SelveVelMode$NotifyText createFromParcel(Parcel in) {
            return new SelveVelMode$NotifyText(in);
        }

        @Override
        public SelveVelMode$NotifyText[] newArray(int size) {
            return new SelveVelMode$NotifyText[size];
        }
    };

    public String text;
    /**
     * Boxed so it can hold null, in which case toJson leaves the key out.
     */
    public Integer seconds;

    public SelveVelMode$NotifyText(JsonNode node) {
        this.text = parseString(node, "text");
        this.seconds = parseInteger(node, "seconds");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("text", text);
        // Unboxing a null Integer would throw NullPointerException, so this check both avoids that
        // and omits "seconds" from the output.
        if (seconds != null) {
            json.put("seconds", seconds.intValue());
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.text);
        dest.writeValue(this.seconds);
    }

    protected SelveVelMode$NotifyText(Parcel in) {
        this.text = (String) in.readValue(SelveVelMode$NotifyText.class.getClassLoader());
        // writeValue keeps a null Integer as null, so an unset duration survives the Parcel round
        // trip.
        this.seconds = (Integer) in.readValue(SelveVelMode$NotifyText.class.getClassLoader());
    }
}
