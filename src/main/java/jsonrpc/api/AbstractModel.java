package jsonrpc.api;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Base of the JSON-RPC models: parcelable, written back to JSON by toJson().
 */
public abstract class AbstractModel implements Parcelable {

	protected static final ObjectMapper objectMapper = new ObjectMapper();
	protected static final ObjectMapper OBJECT_MAPPER = objectMapper;
	protected static final ObjectMapper nodeFactory = objectMapper;

	public abstract JsonNode toJson();

	/** The text under key, or null when it is missing or JSON null. */
	public static String parseString(JsonNode node, String key) {
		return node.has(key) && !node.get(key).isNull() ? node.get(key).getValueAsText() : null;
	}

	/** The int under key, or null when it is missing or JSON null. */
	public static Integer parseInteger(JsonNode node, String key) {
		return node.has(key) && !node.get(key).isNull() ? Integer.valueOf(node.get(key).getValueAsInt()) : null;
	}

	/** The texts of the array under key; empty when it is missing. */
	public static List<String> parseStrings(JsonNode node, String key) {
		List<String> list = new ArrayList<String>();
		JsonNode array = node.get(key);
		if (array != null && array.isArray()) {
			for (JsonNode item : array) {
				list.add(item.getValueAsText());
			}
		}
		return list;
	}

	/** The ints of the array under key; empty when it is missing. */
	public static List<Integer> parseIntegers(JsonNode node, String key) {
		List<Integer> list = new ArrayList<Integer>();
		JsonNode array = node.get(key);
		if (array != null && array.isArray()) {
			for (JsonNode item : array) {
				list.add(Integer.valueOf(item.getValueAsInt()));
			}
		}
		return list;
	}
}
