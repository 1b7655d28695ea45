/*
 * Calls VideoLibrary.RemoveTVShow and returns the reply as plain text. That text is kept across a
 * Parcel as one nullable value written after the superclass state.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class VideoLibrary$RemoveTVShow extends AbstractCall {
    
    @Override
    protected final Object parseResult(JsonNode result) {
        // result must be non-null. A JSON string reply gives its text, and any other node type
        // gives null.
        return result.getTextValue();
    }
    
    @Override
    protected final boolean isListResult() {
        return false;
    }
    
    @Override
    public final String getMethodName() {
        return "VideoLibrary.RemoveTVShow";
    }
    
    public static final Parcelable.Creator<VideoLibrary$RemoveTVShow> CREATOR = new RemoveTvShowCreator();
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.result);
    }
    
    protected VideoLibrary$RemoveTVShow(Parcel in) {
        super(in);
        // The value is read after super(in), in the same position where writeToParcel appended it.
        this.result = in.readValue(String.class.getClassLoader());
    }
    
}
