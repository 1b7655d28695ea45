/*
 * Wraps one string so that a filter rule can carry it as a model. toJson emits it as a bare JSON
 * string rather than an object, so new ListModel$FilterRule$Value("comedy") serialises as
 * "comedy".
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.TextNode;

/**
 * The value a filter rule compares against.
 */
public class ListModel$FilterRule$Value extends AbstractModel {
    public static final Parcelable.Creator<ListModel$FilterRule$Value> CREATOR = new Parcelable.Creator<ListModel$FilterRule$Value>() {
        @Override
        public ListModel$FilterRule$Value createFromParcel(Parcel in) {
            return new ListModel$FilterRule$Value(in);
        }

        @Override
        public ListModel$FilterRule$Value[] newArray(int size) {
            return new ListModel$FilterRule$Value[size];
        }
    };

    /**
     * Final and set only by the constructors, so a rule's value cannot change once the rule is
     * built.
     */
    public final String value;

    public ListModel$FilterRule$Value(String value) {
        this.value = value;
    }

    @Override
    public final JsonNode toJson() {
        return TextNode.valueOf(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.value);
    }

    protected ListModel$FilterRule$Value(Parcel in) {
        // Reads back the single value written by writeToParcel; String's class loader is enough
        // because the value is a String or null.
        this.value = (String) in.readValue(String.class.getClassLoader());
    }
}
