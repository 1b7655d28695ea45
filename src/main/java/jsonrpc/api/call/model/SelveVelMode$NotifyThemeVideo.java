/*
 * Parses a theme-video push from a JSON node and writes it back under the keys url, count, action
 * and showtime. The same four values travel through an Android Parcel in a fixed order that
 * writeToParcel and the Parcel constructor share.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * A theme video the venue pushes: its URL, how often and how long it plays, and the action
 * ("add" or other).
 */
public class SelveVelMode$NotifyThemeVideo extends AbstractModel {
    public static final Parcelable.Creator<SelveVelMode$NotifyThemeVideo> CREATOR = new Parcelable.Creator<SelveVelMode$NotifyThemeVideo>() {
        @Override
        public SelveVelMode$NotifyThemeVideo createFromParcel(Parcel in) {
            return new SelveVelMode$NotifyThemeVideo(in);
        }

        @Override
        public SelveVelMode$NotifyThemeVideo[] newArray(int size) {
            return new SelveVelMode$NotifyThemeVideo[size];
        }
    };

    public String url;
    /**
     * Boxed so it may be null, unlike showTime, which is a plain int and always appears in the
     * toJson output.
     */
    public Integer count;
    public String action;
    /**
     * The JSON key is lower-case "showtime", and an absent key parses as 0.
     */
    public int showTime;

    public SelveVelMode$NotifyThemeVideo(JsonNode node) {
        this.url = parseString(node, "url");
        this.count = parseInteger(node, "count");
        this.action = parseString(node, "action");
        this.showTime = node.path("showtime").getValueAsInt();
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("url", url);
        // Without this check, a null count would throw NullPointerException at intValue(); with
        // it, the "count" key is simply dropped.
        if (count != null) {
            json.put("count", count.intValue());
        }
        json.put("action", action);
        json.put("showtime", showTime);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.url);
        dest.writeValue(this.count);
        dest.writeValue(this.action);
        dest.writeValue(this.showTime);
    }

    protected SelveVelMode$NotifyThemeVideo(Parcel in) {
        this.url = (String) in.readValue(SelveVelMode$NotifyThemeVideo.class.getClassLoader());
        this.count = (Integer) in.readValue(SelveVelMode$NotifyThemeVideo.class.getClassLoader());
        this.action = (String) in.readValue(SelveVelMode$NotifyThemeVideo.class.getClassLoader());
        // showTime was boxed on write, so unboxing this Integer back to int never meets null.
        this.showTime = (Integer) in.readValue(SelveVelMode$NotifyThemeVideo.class.getClassLoader());
    }
}
