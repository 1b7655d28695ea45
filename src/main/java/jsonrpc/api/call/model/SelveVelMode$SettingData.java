package jsonrpc.api.call.model;

import org.codehaus.jackson.JsonNode;

/**
 * Result type of the SelveVel call of the same name; the call parses nothing into it.
 */
public class SelveVelMode$SettingData {
}
