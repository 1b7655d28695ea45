package jsonrpc.api.call.model;

import org.codehaus.jackson.JsonNode;

/**
 * Result type of VideoLibrary$GetMovieCollection; the call parses nothing into it.
 */
public class VideoModel$MovieCollection {
}
