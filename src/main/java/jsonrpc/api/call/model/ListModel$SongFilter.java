/*
 * Holds one song filter node as exactly one of three parts, a rule, an "and" group or an "or"
 * group; the constructor used fills one part and sets the other two to null. toJson delegates to
 * the filled part. Parcelling writes all three slots, nulls included, and recurses through nested
 * group lists, so a full filter tree round-trips.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;

/**
 * A song filter: one rule, or all ("and") or any ("or") of a list of filters.
 */
public class ListModel$SongFilter extends AbstractModel {
    public static final Parcelable.Creator<ListModel$SongFilter> CREATOR = new SongFilterCreator();

    public final ListModel$SongFilterRule rule;
    public final ListModel$SongFilter$And and;
    public final ListModel$SongFilter$Or or;

    public ListModel$SongFilter(ListModel$SongFilterRule rule) {
        this.rule = rule;
        this.and = null;
        this.or = null;
    }

    public ListModel$SongFilter(ListModel$SongFilter$And and) {
        this.rule = null;
        this.and = and;
        this.or = null;
    }

    public ListModel$SongFilter(ListModel$SongFilter$Or or) {
        this.rule = null;
        this.and = null;
        this.or = or;
    }

    @Override
    public final JsonNode toJson() {
        // Tries rule, then and, then or; a filter wrapping a single rule yields just that rule's
        // object, with no group key around it.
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

    protected ListModel$SongFilter(Parcel in) {
        // Reads rule, and and or in the same order writeToParcel wrote them; each class loader
        // lets readParcelable resolve that class's CREATOR.
        this.rule = in.readParcelable(ListModel$SongFilterRule.class.getClassLoader());
        this.and = in.readParcelable(ListModel$SongFilter$And.class.getClassLoader());
        this.or = in.readParcelable(ListModel$SongFilter$Or.class.getClassLoader());
    }
}
