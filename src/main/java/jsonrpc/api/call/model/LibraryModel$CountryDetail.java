/*
 * Describes a country entry: the inherited label plus an integer id, a thumbnail and a title, read
 * from the JSON keys "countryid", "thumbnail" and "title". toJson writes the same keys back on top
 * of the base object's "label". The Parcel form stores the base label first, then the three
 * fields, in the same order the Parcel constructor reads them.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public class LibraryModel$CountryDetail extends ItemModel$BaseDetail {
    public static final Parcelable.Creator<LibraryModel$CountryDetail> CREATOR = new CountryDetailCreator();
    public final Integer countryId;
    public final String thumbnail;
    public final String title;

    public LibraryModel$CountryDetail(JsonNode json) {
        super(json);
        this.countryId = parseInteger(json, "countryid");
        this.thumbnail = parseString(json, "thumbnail");
        this.title = parseString(json, "title");
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = (ObjectNode) super.toJson();
        // The id is unboxed here, so toJson needs countryId to be non-null.
        json.put("countryid", this.countryId.intValue());
        json.put("thumbnail", this.thumbnail);
        json.put("title", this.title);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes the label before anything else, which keeps this layout aligned
        // with the Parcel constructor's super(in) call.
        super.writeToParcel(dest, flags);
        dest.writeValue(this.countryId);
        dest.writeValue(this.thumbnail);
        dest.writeValue(this.title);
    }

    protected LibraryModel$CountryDetail(Parcel in) {
        super(in);
        // Reads follow writeToParcel's order: label, id, thumbnail, title. Any mismatch would
        // assign values to the wrong fields.
        this.countryId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.thumbnail = (String) in.readValue(String.class.getClassLoader());
        this.title = (String) in.readValue(String.class.getClassLoader());
    }
}
