/*
 * Calls the server method VideoLibrary.GetMovieRecommendGenres and maps each object in the reply's
 * "Genres" array to a LibraryModel$GenreDetail. The call can also be written to and rebuilt from a
 * Parcel together with its result.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.LibraryModel$GenreDetail;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class VideoLibrary$GetHotGenres extends AbstractCall<LibraryModel$GenreDetail> {

    @Override
    public final String getMethodName() {
        return "VideoLibrary.GetMovieRecommendGenres";
    }

	@Override
	protected final boolean isListResult() {
		return true;
	}

	@Override
	protected final ArrayList<LibraryModel$GenreDetail> parseListResult(JsonNode node) {
		// The key is "Genres" with a capital G. Without that array the list is empty rather than
		// null.
		final ArrayNode array = getArrayNode(node, "Genres");
		ArrayList<LibraryModel$GenreDetail> list;
		if(array != null)
		{
			list = new ArrayList<LibraryModel$GenreDetail>(array.size());
			for(int i=0;i<array.size();i++)
			{
				ObjectNode item = (ObjectNode)array.get(i);
				list.add(new LibraryModel$GenreDetail(item));
			}
		}
		else
		{
			list = new ArrayList<LibraryModel$GenreDetail>(0);
		}
		return list;
	}

    public VideoLibrary$GetHotGenres()
    {
    }
    
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// The result is written after the superclass state, which matches the read order in the
		// Parcel constructor below.
		dest.writeParcelable(this.result, flags);
	}

	protected VideoLibrary$GetHotGenres(Parcel in) {
		super(in);
		// Reading with the genre model's class loader lets the Parcel rebuild that model type.
		this.result = in.readParcelable(LibraryModel$GenreDetail.class.getClassLoader());
	}

	public static final Parcelable.Creator<VideoLibrary$GetHotGenres> CREATOR = new GetHotGenresCreator();
}
