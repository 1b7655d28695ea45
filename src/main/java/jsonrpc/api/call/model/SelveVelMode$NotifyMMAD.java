/*
 * Carries the ad list of a venue notice. The constructor takes the folder string and the ad
 * entries from a JSON node, and toJson rebuilds the same shape from each entry's own toJson.
 * toString prints that JSON text, and the Parcel pair writes and reads path and then the list, in
 * that order.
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
 * A venue ad list (TheaterBar.GetNotifyMMAD / GetStandbyAds): the ads in play order and the
 * folder they are served from.
 */
public class SelveVelMode$NotifyMMAD extends AbstractModel {
    public static final Parcelable.Creator<SelveVelMode$NotifyMMAD> CREATOR = new Parcelable.Creator<SelveVelMode$NotifyMMAD>() {
        @Override
        public SelveVelMode$NotifyMMAD createFromParcel(Parcel in) {
            return new SelveVelMode$NotifyMMAD(in);
        }

        @Override
        public SelveVelMode$NotifyMMAD[] newArray(int size) {
            return new SelveVelMode$NotifyMMAD[size];
        }
    };

    public String path;
    public List<SelveVelMode$AdsItem> ads;

    public SelveVelMode$NotifyMMAD(JsonNode node) {
        this.path = parseString(node, "path");
        this.ads = SelveVelMode$AdsItem.parseList(node, "ads");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("path", path);
        // A null list leaves the "ads" key out entirely rather than writing an empty array.
        if (ads != null) {
            ArrayNode array = json.putArray("ads");
            for (SelveVelMode$AdsItem value : ads) {
                array.add(value.toJson());
            }
        }
        return json;
    }

    @Override
    public String toString() {
        // String.valueOf turns the node into its JSON text, for example
        // {"path":"/ads","ads":[...]}.
        return String.valueOf(toJson());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.path);
        dest.writeValue(this.ads);
    }

    protected SelveVelMode$NotifyMMAD(Parcel in) {
        this.path = (String) in.readValue(SelveVelMode$NotifyMMAD.class.getClassLoader());
        // readValue rebuilds the list using this class's loader; the unchecked cast relies on
        // writeToParcel having put a list of ad entries in this slot.
        this.ads = (List<SelveVelMode$AdsItem>) in.readValue(SelveVelMode$NotifyMMAD.class.getClassLoader());
    }
}
