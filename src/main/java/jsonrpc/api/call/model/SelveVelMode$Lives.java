/*
 * Describes a live channel by name, picture URL and play URL, parsed from the server's JSON. It
 * can be turned back into JSON with the same keys or passed through an Android Parcel.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * A live channel: its name, its picture and its play URL.
 */
public class SelveVelMode$Lives extends AbstractModel {
    /**
     * Rebuilds a channel from a Parcel by calling the protected constructor.
     */
    public static final Parcelable.Creator<SelveVelMode$Lives> CREATOR = new Parcelable.Creator<SelveVelMode$Lives>() {
        @Override
        public SelveVelMode$Lives createFromParcel(Parcel in) {
            return new SelveVelMode$Lives(in);
        }

        @Override
        public SelveVelMode$Lives[] newArray(int size) {
            return new SelveVelMode$Lives[size];
        }
    };

    public String name;
    public String imageUrl;
    public String url;

    public SelveVelMode$Lives(JsonNode node) {
        this.name = parseString(node, "name");
        // The picture key is the lowercase "imageurl" while the field is imageUrl; toJson writes
        // the same lowercase key.
        this.imageUrl = parseString(node, "imageurl");
        this.url = parseString(node, "url");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        // All three keys are written even when a value is null.
        json.put("name", name);
        json.put("imageurl", imageUrl);
        json.put("url", url);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order name, imageUrl, url is the parcel format; the reads in the Parcel constructor
        // follow it by position.
        dest.writeValue(this.name);
        dest.writeValue(this.imageUrl);
        dest.writeValue(this.url);
    }

    protected SelveVelMode$Lives(Parcel in) {
        this.name = (String) in.readValue(SelveVelMode$Lives.class.getClassLoader());
        this.imageUrl = (String) in.readValue(SelveVelMode$Lives.class.getClassLoader());
        this.url = (String) in.readValue(SelveVelMode$Lives.class.getClassLoader());
    }
}
