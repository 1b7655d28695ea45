/*
 * Wraps the single url of the welcome-screen reply: it is parsed from a JSON node, written back
 * under "url", and passed through an Android Parcel as one value.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Reply value of TheaterBar.GetNotifyWelcomeUI.
 */
public class SelveVelMode$NotifyWelcomeUI extends AbstractModel {
    public static final Parcelable.Creator<SelveVelMode$NotifyWelcomeUI> CREATOR = new Parcelable.Creator<SelveVelMode$NotifyWelcomeUI>() {
        @Override
        public SelveVelMode$NotifyWelcomeUI createFromParcel(Parcel in) {
            return new SelveVelMode$NotifyWelcomeUI(in);
        }

        @Override
        public SelveVelMode$NotifyWelcomeUI[] newArray(int size) {
            return new SelveVelMode$NotifyWelcomeUI[size];
        }
    };

    public String url;

    public SelveVelMode$NotifyWelcomeUI(JsonNode node) {
        this.url = parseString(node, "url");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        // Uses the same key the constructor reads, so the two must be renamed together.
        json.put("url", url);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.url);
    }

    protected SelveVelMode$NotifyWelcomeUI(Parcel in) {
        // One value is written and one is read, and a null url survives the round trip as null.
        this.url = (String) in.readValue(SelveVelMode$NotifyWelcomeUI.class.getClassLoader());
    }
}
