/*
 * Holds a year as a filter model. Its JSON form is {"year": n}. It crosses a Parcel as one boxed
 * Integer written with writeValue and read with readValue.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public class VideoLibrary$GetTVShows$FilterYear extends AbstractModel {
    
    public final Integer year;
    
    @Override
    public final JsonNode toJson() {
        ObjectNode map = OBJECT_MAPPER.createObjectNode();
        // year must be non-null, because intValue() unboxes it. For example, 2004 becomes {"year":
        // 2004}.
        map.put("year", year.intValue());
        return map;
    }
    
    
    public static final Parcelable.Creator<VideoLibrary$GetTVShows$FilterYear> CREATOR = new FilterYearCreator();
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null year intact through the Parcel, but toJson would then throw on
        // it.
        dest.writeValue(this.year);
    }
    
    protected VideoLibrary$GetTVShows$FilterYear(Parcel in) {
        this.year = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
