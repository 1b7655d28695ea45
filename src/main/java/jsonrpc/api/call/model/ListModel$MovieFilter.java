/*
 * Holds one node of a film filter tree as one of three exclusive parts, chosen by the constructor
 * that was used; the other two fields are set to null. toJson delegates to whichever part is
 * present. Parcelling writes all three slots, nulls included, so the whole tree round-trips
 * recursively through the And and Or lists.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;

/**
 * A film filter: one rule, or all ("and") or any ("or") of a list of filters.
 */
public class ListModel$MovieFilter extends AbstractModel {
    public static final Parcelable.Creator<ListModel$MovieFilter> CREATOR = new MovieFilterCreator();

    public final ListModel$MovieFilterRule rule;
    public final ListModel$MovieFilter$And and;
    public final ListModel$MovieFilter$Or or;

    public ListModel$MovieFilter(ListModel$MovieFilterRule rule) {
        this.rule = rule;
        this.and = null;
        this.or = null;
    }

    public ListModel$MovieFilter(ListModel$MovieFilter$And and) {
        this.rule = null;
        this.and = and;
        this.or = null;
    }

    public ListModel$MovieFilter(ListModel$MovieFilter$Or or) {
        this.rule = null;
        this.and = null;
        this.or = or;
    }

    @Override
    public final JsonNode toJson() {
        // Checks rule first, then and, and otherwise uses or; a filter built from an And of two
        // rules yields {"and":[{...},{...}]}.
        if (rule != null) {
            return rule.toJson();
        }
        return and != null ? and.toJson() : or.toJson();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.rule, flags);
        dest.writeParcelable(this.and, flags);
        dest.writeParcelable(this.or, flags);
    }

    protected ListModel$MovieFilter(Parcel in) {
        // Must read rule, and and or in the order writeToParcel wrote them; each class loader lets
        // readParcelable find that class's CREATOR.
        this.rule = in.readParcelable(ListModel$MovieFilterRule.class.getClassLoader());
        this.and = in.readParcelable(ListModel$MovieFilter$And.class.getClassLoader());
        this.or = in.readParcelable(ListModel$MovieFilter$Or.class.getClassLoader());
    }
}
