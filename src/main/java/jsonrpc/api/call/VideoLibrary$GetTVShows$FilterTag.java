/*
 * Holds one tag as a filter model. Its JSON form is the single-key object {"tag": tag}. It crosses
 * a Parcel as one nullable String value, written with writeValue and read back with readValue.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public class VideoLibrary$GetTVShows$FilterTag extends AbstractModel {
    
    public final String tag;
    
    @Override
    public final JsonNode toJson() {
        // A new ObjectNode is created per call, so the returned JSON is independent of this model.
        ObjectNode map = OBJECT_MAPPER.createObjectNode();
        map.put("tag", tag);
        return map;
    }
    
    
    public static final Parcelable.Creator<VideoLibrary$GetTVShows$FilterTag> CREATOR = new FilterTagCreator();
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Exactly one value is written, and the Parcel constructor must read exactly one back.
        dest.writeValue(this.tag);
    }
    
    protected VideoLibrary$GetTVShows$FilterTag(Parcel in) {
        this.tag = (String) in.readValue(String.class.getClassLoader());
    }
}
