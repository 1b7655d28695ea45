/*
 * Holds a single film filter condition and turns it into a JSON object with "operator", "value"
 * and "field" keys, where value is the bare string from ListModel$FilterRule$Value. It also passes
 * through Android parcels, with the value nested as its own parcelable.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * One film filter rule: the operator (e.g. "contains"), the value and the field it tests.
 */
public class ListModel$MovieFilterRule extends AbstractModel {
    public static final Parcelable.Creator<ListModel$MovieFilterRule> CREATOR = new MovieFilterRuleCreator();

    public final String operator;
    public final ListModel$FilterRule$Value value;
    public final String field;

    public ListModel$MovieFilterRule(String operator, ListModel$FilterRule$Value value, String field) {
        this.operator = operator;
        this.value = value;
        this.field = field;
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("operator", operator);
        // A missing value is put as null instead of having toJson called on it. Operator
        // "contains", value "war" and field "title" give
        // {"operator":"contains","value":"war","field":"title"}.
        json.put("value", value == null ? null : value.toJson());
        json.put("field", field);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.operator);
        // The value is nested with writeParcelable, and the Parcel constructor reads operator,
        // value and field in this order.
        dest.writeParcelable(this.value, flags);
        dest.writeValue(this.field);
    }

    protected ListModel$MovieFilterRule(Parcel in) {
        this.operator = (String) in.readValue(String.class.getClassLoader());
        this.value = in.readParcelable(ListModel$FilterRule$Value.class.getClassLoader());
        this.field = (String) in.readValue(String.class.getClassLoader());
    }
}
