/*
 * Holds one genre name as a filter model. Its JSON form is the single-key object {"genre": name}.
 * It crosses a Parcel as one nullable value, written with writeValue and read back with readValue.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public class VideoLibrary$GetTVShows$FilterGenre extends AbstractModel {
    
    public final String genre;
    
    @Override
    public final JsonNode toJson() {
        // A new ObjectNode is created per call, so callers may modify the returned JSON freely.
        ObjectNode map = OBJECT_MAPPER.createObjectNode();
        map.put("genre", genre);
        return map;
    }
    
    public static final Parcelable.Creator<VideoLibrary$GetTVShows$FilterGenre> CREATOR = new FilterGenreCreator();
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single value written here is the only thing the Parcel constructor reads, so the two
        // must stay in step.
        dest.writeValue(this.genre);
    }
    
    protected VideoLibrary$GetTVShows$FilterGenre(Parcel in) {
        this.genre = (String) in.readValue(String.class.getClassLoader());
    }
}
