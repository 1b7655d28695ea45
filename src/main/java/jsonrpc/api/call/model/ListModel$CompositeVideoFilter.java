/*
 * Holds the choices of a video grid filter as eight values passed to the public constructor rather
 * than parsed from JSON. toJson turns them into an object whose keys are named like the fields,
 * and the parcel methods carry all eight in a fixed order. Only year is checked for null: toJson
 * omits it when null, while the seven strings are put unconditionally.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The filter of the mixed film / TV show grid: genre, country, actor, year, menu, 3D, 4K and
 * episode-package choices.
 */
public class ListModel$CompositeVideoFilter extends AbstractModel {
    public static final Parcelable.Creator<ListModel$CompositeVideoFilter> CREATOR = new Parcelable.Creator<ListModel$CompositeVideoFilter>() {
        @Override
        public ListModel$CompositeVideoFilter createFromParcel(Parcel in) {
            return new ListModel$CompositeVideoFilter(in);
        }

        @Override
        public ListModel$CompositeVideoFilter[] newArray(int size) {
            return new ListModel$CompositeVideoFilter[size];
        }
    };

    public String genre;
    public String country;
    public String actor;
    public Integer year;
    public String menu;
    public String film3d;
    public String film4K;
    public String episodePkg;

    /**
     * There is no JSON constructor, so a filter is built only from these arguments or from a
     * parcel; the constructor accepts null for any argument.
     */
    public ListModel$CompositeVideoFilter(String genre, String country, String actor, Integer year, String menu, String film3d,
            String film4K, String episodePkg) {
        this.genre = genre;
        this.country = country;
        this.actor = actor;
        this.year = year;
        this.menu = menu;
        this.film3d = film3d;
        this.film4K = film4K;
        this.episodePkg = episodePkg;
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = objectMapper.createObjectNode();
        json.put("genre", genre);
        json.put("country", country);
        json.put("actor", actor);
        // When year is null the output has no "year" key at all, rather than a zero or a null
        // number.
        if (year != null) {
            json.put("year", year.intValue());
        }
        json.put("menu", menu);
        json.put("film3d", film3d);
        json.put("film4K", film4K);
        json.put("episodePkg", episodePkg);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.genre);
        dest.writeValue(this.country);
        dest.writeValue(this.actor);
        dest.writeValue(this.year);
        dest.writeValue(this.menu);
        dest.writeValue(this.film3d);
        dest.writeValue(this.film4K);
        dest.writeValue(this.episodePkg);
    }

    /**
     * There are eight reads in the order of writeToParcel, and year comes back as a boxed Integer
     * or null. Because the other seven values are all strings, a reordering would silently mix
     * them up rather than fail.
     */
    protected ListModel$CompositeVideoFilter(Parcel in) {
        this.genre = (String) in.readValue(ListModel$CompositeVideoFilter.class.getClassLoader());
        this.country = (String) in.readValue(ListModel$CompositeVideoFilter.class.getClassLoader());
        this.actor = (String) in.readValue(ListModel$CompositeVideoFilter.class.getClassLoader());
        this.year = (Integer) in.readValue(ListModel$CompositeVideoFilter.class.getClassLoader());
        this.menu = (String) in.readValue(ListModel$CompositeVideoFilter.class.getClassLoader());
        this.film3d = (String) in.readValue(ListModel$CompositeVideoFilter.class.getClassLoader());
        this.film4K = (String) in.readValue(ListModel$CompositeVideoFilter.class.getClassLoader());
        this.episodePkg = (String) in.readValue(ListModel$CompositeVideoFilter.class.getClassLoader());
    }
}
