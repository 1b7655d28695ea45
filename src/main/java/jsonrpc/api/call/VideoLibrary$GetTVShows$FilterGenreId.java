/*
 * Holds a numeric genre id as a filter model. Its JSON form is {"genreid": n}, with the key in
 * lower case unlike the field name. It crosses a Parcel as one boxed Integer.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public class VideoLibrary$GetTVShows$FilterGenreId extends AbstractModel {
    
    public final Integer genreId;
    
    @Override
    public final JsonNode toJson() {
        ObjectNode map = OBJECT_MAPPER.createObjectNode();
        // genreId must be non-null here, because intValue() unboxes it. For example, 12 becomes
        // {"genreid": 12}.
        map.put("genreid", genreId.intValue());
        return map;
    }
    
    public static final Parcelable.Creator<VideoLibrary$GetTVShows$FilterGenreId> CREATOR = new FilterGenreIdCreator();
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps null and Integer distinct, so a null id survives the Parcel round trip
        // even though toJson would reject it.
        dest.writeValue(this.genreId);
    }
    
    protected VideoLibrary$GetTVShows$FilterGenreId(Parcel in) {
        this.genreId = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
