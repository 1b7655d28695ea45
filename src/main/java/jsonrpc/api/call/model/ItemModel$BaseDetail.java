/*
 * Holds a single label string. It travels either as a JSON object with a "label" member or as one
 * Parcel value. Subclasses extend both forms by appending their own fields after the label.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public class ItemModel$BaseDetail extends AbstractModel {
    public static final Parcelable.Creator<ItemModel$BaseDetail> CREATOR = new BaseDetailCreator();
    public String label;

    public ItemModel$BaseDetail() {

    }

    public ItemModel$BaseDetail(String label) {
        this.label = label;
    }

    public ItemModel$BaseDetail(JsonNode json) {
        // A missing "label" member leaves the label null instead of failing.
        this.label = json.has("label")?json.get("label").getTextValue():null;
    }

    @Override
    public JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("label", label);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The label is written first, so a subclass that calls this before its own writes gets a
        // parcel that starts with the label. The Parcel constructor must read it back from that
        // same position.
        dest.writeValue(this.label);
    }

    protected ItemModel$BaseDetail(Parcel in) {
        this.label = (String) in.readValue(String.class.getClassLoader());
    }
}
