/*
 * Converts a text-ad notice between a JSON node, a JSON object with the keys texts, showtype and
 * showtime, and an Android Parcel. The constructor reads the text array and both settings, and
 * toJson rebuilds them in the same shape. The Parcel pair writes and reads the three values in one
 * fixed order.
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
 * A text advertisement: its texts, whether they show one by one ("single") and for how many
 * seconds.
 */
public class SelveVelMode$NotifyTxtAD extends AbstractModel {
    public static final Parcelable.Creator<SelveVelMode$NotifyTxtAD> CREATOR = new Parcelable.Creator<SelveVelMode$NotifyTxtAD>() {
        @Override
        public SelveVelMode$NotifyTxtAD createFromParcel(Parcel in) {
            return new SelveVelMode$NotifyTxtAD(in);
        }

        @Override
        public SelveVelMode$NotifyTxtAD[] newArray(int size) {
            return new SelveVelMode$NotifyTxtAD[size];
        }
    };

    public List<String> texts;
    public String showType;
    public int showTime;

    public SelveVelMode$NotifyTxtAD(JsonNode node) {
        this.texts = parseStrings(node, "texts");
        this.showType = parseString(node, "showtype");
        // An absent "showtime" gives 0 rather than an error.
        this.showTime = node.path("showtime").getValueAsInt();
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        // A null list omits "texts", while an empty list writes an empty array, [].
        if (texts != null) {
            ArrayNode array = json.putArray("texts");
            for (String value : texts) {
                array.add(value);
            }
        }
        json.put("showtype", showType);
        json.put("showtime", showTime);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.texts);
        dest.writeValue(this.showType);
        dest.writeValue(this.showTime);
    }

    protected SelveVelMode$NotifyTxtAD(Parcel in) {
        // The list comes back from the Parcel as a list of strings; the unchecked cast matches
        // what writeToParcel put in this first slot.
        this.texts = (List<String>) in.readValue(SelveVelMode$NotifyTxtAD.class.getClassLoader());
        this.showType = (String) in.readValue(SelveVelMode$NotifyTxtAD.class.getClassLoader());
        this.showTime = (Integer) in.readValue(SelveVelMode$NotifyTxtAD.class.getClassLoader());
    }
}
