/*
 * Holds a tag's category and type codes plus a name, read from a JSON node; toJson writes all
 * three back under the same keys, and the parcel carries them in the order category, type, name.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * One tag of the home bar: its category and its type.
 */
public class SelveVelMode$TagsOrder extends AbstractModel {
    public static final Parcelable.Creator<SelveVelMode$TagsOrder> CREATOR = new Parcelable.Creator<SelveVelMode$TagsOrder>() {
        @Override
        public SelveVelMode$TagsOrder createFromParcel(Parcel in) {
            return new SelveVelMode$TagsOrder(in);
        }

        @Override
        public SelveVelMode$TagsOrder[] newArray(int size) {
            return new SelveVelMode$TagsOrder[size];
        }
    };

    public int category;
    public int type;
    public String name;

    public SelveVelMode$TagsOrder(JsonNode node) {
        // A missing "category" or "type" becomes 0 through the missing node that path returns, so
        // a stored 0 cannot be told apart from an absent key.
        this.category = node.path("category").getValueAsInt();
        this.type = node.path("type").getValueAsInt();
        this.name = parseString(node, "name");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("category", category);
        json.put("type", type);
        json.put("name", name);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.category);
        dest.writeValue(this.type);
        dest.writeValue(this.name);
    }

    protected SelveVelMode$TagsOrder(Parcel in) {
        // Both ints come back as boxed Integer and are unboxed here; reading out of order would
        // cast the name string to Integer and throw ClassCastException.
        this.category = (Integer) in.readValue(SelveVelMode$TagsOrder.class.getClassLoader());
        this.type = (Integer) in.readValue(SelveVelMode$TagsOrder.class.getClassLoader());
        this.name = (String) in.readValue(SelveVelMode$TagsOrder.class.getClassLoader());
    }
}
