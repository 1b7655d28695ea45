package jsonrpc.api.call.model;

import org.codehaus.jackson.JsonNode;

/**
 * Result type of SelveVel$GetDownloadFileStatus; the call parses nothing into it.
 */
public class TDDownloadModel$DownloadFileStatus {
}
