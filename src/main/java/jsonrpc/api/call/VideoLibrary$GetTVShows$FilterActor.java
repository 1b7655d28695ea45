/*
 * Holds one actor name as a filter model. Its JSON form is the single-key object {"actor": name}.
 * It crosses a Parcel as one nullable value, written with writeValue and read back with readValue.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public class VideoLibrary$GetTVShows$FilterActor extends AbstractModel {
    
    public final String actor;
    
    @Override
    public final JsonNode toJson() {
        // A fresh node is built on every call, so changes to the returned JSON do not affect this
        // model.
        ObjectNode map = OBJECT_MAPPER.createObjectNode();
        map.put("actor", actor);
        return map;
    }
    
    public static final Parcelable.Creator<VideoLibrary$GetTVShows$FilterActor> CREATOR = new FilterActorCreator();
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This writes exactly one value. The Parcel constructor must read exactly one value back,
        // in the same position.
        dest.writeValue(this.actor);
    }
    
    protected VideoLibrary$GetTVShows$FilterActor(Parcel in) {
        this.actor = (String) in.readValue(String.class.getClassLoader());
    }
}
