/*
 * Holds one studio name as a filter model. Its JSON form is the single-key object {"studio":
 * name}. It crosses a Parcel as one nullable String value, written with writeValue and read back
 * with readValue.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public class VideoLibrary$GetTVShows$FilterStudio extends AbstractModel {
    
    public final String studio;
    
    @Override
    public final JsonNode toJson() {
        // A fresh node is built on each call, so changes to the returned JSON never reach the
        // model.
        ObjectNode map = OBJECT_MAPPER.createObjectNode();
        map.put("studio", studio);
        return map;
    }
    
    public static final Parcelable.Creator<VideoLibrary$GetTVShows$FilterStudio> CREATOR = new FilterStudioCreator();
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This writes one value, which the Parcel constructor reads back as a String in the same
        // position.
        dest.writeValue(this.studio);
    }
    
    protected VideoLibrary$GetTVShows$FilterStudio(Parcel in) {
        this.studio = (String) in.readValue(String.class.getClassLoader());
    }
}
