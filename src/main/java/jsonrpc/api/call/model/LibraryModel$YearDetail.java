/*
 * Describes a year entry: the inherited label, an integer year id, a thumbnail and a title. It is
 * built either from a label and an id or from a Parcel. toJson emits "yearid", "thumbnail" and
 * "title" alongside "label". The Parcel form stores the label first, then the three fields.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public class LibraryModel$YearDetail extends ItemModel$BaseDetail {
    public static final Parcelable.Creator<LibraryModel$YearDetail> CREATOR = new YearDetailCreator();
    public final Integer yearId;
    public final String thumbnail;
    public final String title;

    public LibraryModel$YearDetail(String label, Integer yearId) {
        super(label);
        this.yearId = yearId;
        // Thumbnail and title are left null by this constructor, yet toJson and writeToParcel
        // still emit them.
        this.thumbnail = null;
        this.title = null;
    }

    @Override
    public final JsonNode toJson() {
        ObjectNode json = (ObjectNode) super.toJson();
        // The id is unboxed here, so yearId must be non-null when toJson runs.
        json.put("yearid", this.yearId.intValue());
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
        super.writeToParcel(dest, flags);
        dest.writeValue(this.yearId);
        dest.writeValue(this.thumbnail);
        dest.writeValue(this.title);
    }

    protected LibraryModel$YearDetail(Parcel in) {
        super(in);
        // Reads follow writeToParcel's order: label, id, thumbnail, title.
        this.yearId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.thumbnail = (String) in.readValue(String.class.getClassLoader());
        this.title = (String) in.readValue(String.class.getClassLoader());
    }
}
