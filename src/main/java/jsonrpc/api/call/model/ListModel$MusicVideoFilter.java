/*
 * Represents a music video filter node as exactly one of three parts, a rule, an "and" group or an
 * "or" group; each constructor sets one part and nulls the other two. toJson forwards to the part
 * that is set. Parcelling writes all three slots, nulls included, and nested groups recurse
 * through their filter lists, so a whole tree can be sent between Android components.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;

/**
 * A music video filter: one rule, or all ("and") or any ("or") of a list of filters.
 */
public class ListModel$MusicVideoFilter extends AbstractModel {
    public static final Parcelable.Creator<ListModel$MusicVideoFilter> CREATOR = new MusicVideoFilterCreator();

    public final ListModel$MusicVideoFilterRule rule;
    public final ListModel$MusicVideoFilter$And and;
    public final ListModel$MusicVideoFilter$Or or;

    public ListModel$MusicVideoFilter(ListModel$MusicVideoFilterRule rule) {
        this.rule = rule;
        this.and = null;
        this.or = null;
    }

    public ListModel$MusicVideoFilter(ListModel$MusicVideoFilter$And and) {
        this.rule = null;
        this.and = and;
        this.or = null;
    }

    public ListModel$MusicVideoFilter(ListModel$MusicVideoFilter$Or or) {
        this.rule = null;
        this.and = null;
        this.or = or;
    }

    @Override
    public final JsonNode toJson() {
        // Picks rule first, then and, and falls back to or; a filter made from an Or of two rules
        // gives {"or":[{...},{...}]}.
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

    protected ListModel$MusicVideoFilter(Parcel in) {
        // The three reads must match the write order of rule, and and or; the class loaders let
        // readParcelable locate each class's CREATOR.
        this.rule = in.readParcelable(ListModel$MusicVideoFilterRule.class.getClassLoader());
        this.and = in.readParcelable(ListModel$MusicVideoFilter$And.class.getClassLoader());
        this.or = in.readParcelable(ListModel$MusicVideoFilter$Or.class.getClassLoader());
    }
}
