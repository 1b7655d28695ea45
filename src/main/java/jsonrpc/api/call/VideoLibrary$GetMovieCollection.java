/*
 * Declares a single-result call typed for VideoModel$MovieCollection, whose method name is
 * returned as null.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VideoModel$MovieCollection;

public class VideoLibrary$GetMovieCollection extends AbstractCall<VideoModel$MovieCollection>{

    @Override
    public final String getMethodName() {
        return null;
    }

	@Override
	protected final boolean isListResult() {
		return false;
	}
}
