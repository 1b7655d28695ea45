/*
 * Holds the club settings of a box: three boolean switches and two optional timer values. The JSON
 * constructor reads lower-case keys such as "tvorder", "rwtimer", "cftimer" and "playctrl" into
 * camel-case fields, and toJson writes the same keys back. The anonymous CREATOR rebuilds the
 * settings from a parcel by reading the five values in the order writeToParcel wrote them.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The venue's club settings for this box (TheaterBar.GetNotifyClubSetting).
 */
public class ClientInfoModel$ClientInfo$ClubSetting extends AbstractModel {
    public static final Parcelable.Creator<ClientInfoModel$ClientInfo$ClubSetting> CREATOR = new Parcelable.Creator<ClientInfoModel$ClientInfo$ClubSetting>() {
        @Override
        public ClientInfoModel$ClientInfo$ClubSetting createFromParcel(Parcel in) {
            return new ClientInfoModel$ClientInfo$ClubSetting(in);
        }

        @Override
        public ClientInfoModel$ClientInfo$ClubSetting[] newArray(int size) {
            return new ClientInfoModel$ClientInfo$ClubSetting[size];
        }
    };

    public boolean roidle;
    public boolean tvOrder;
    public Integer rwTime;
    public Integer cfTime;
    public boolean playCtrl;

    public ClientInfoModel$ClientInfo$ClubSetting(JsonNode node) {
        // A missing boolean key becomes false through path, so an empty object yields all three
        // switches off.
        this.roidle = node.path("roidle").getValueAsBoolean();
        this.tvOrder = node.path("tvorder").getValueAsBoolean();
        // The field names rwTime and cfTime differ from the keys "rwtimer" and "cftimer"; both
        // parsing and toJson use the key names, and toJson leaves out a timer that is null.
        this.rwTime = parseInteger(node, "rwtimer");
        this.cfTime = parseInteger(node, "cftimer");
        this.playCtrl = node.path("playctrl").getValueAsBoolean();
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("roidle", roidle);
        json.put("tvorder", tvOrder);
        if (rwTime != null) {
            json.put("rwtimer", rwTime.intValue());
        }
        if (cfTime != null) {
            json.put("cftimer", cfTime.intValue());
        }
        json.put("playctrl", playCtrl);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.roidle);
        dest.writeValue(this.tvOrder);
        dest.writeValue(this.rwTime);
        dest.writeValue(this.cfTime);
        dest.writeValue(this.playCtrl);
    }

    protected ClientInfoModel$ClientInfo$ClubSetting(Parcel in) {
        // The booleans come back boxed and are unboxed by the cast. The read order must stay
        // roidle, tvOrder, rwTime, cfTime, playCtrl to match the writes.
        this.roidle = (Boolean) in.readValue(ClientInfoModel$ClientInfo$ClubSetting.class.getClassLoader());
        this.tvOrder = (Boolean) in.readValue(ClientInfoModel$ClientInfo$ClubSetting.class.getClassLoader());
        this.rwTime = (Integer) in.readValue(ClientInfoModel$ClientInfo$ClubSetting.class.getClassLoader());
        this.cfTime = (Integer) in.readValue(ClientInfoModel$ClientInfo$ClubSetting.class.getClassLoader());
        this.playCtrl = (Boolean) in.readValue(ClientInfoModel$ClientInfo$ClubSetting.class.getClassLoader());
    }
}
