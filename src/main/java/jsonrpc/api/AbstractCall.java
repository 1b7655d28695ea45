package jsonrpc.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Base of every JSON-RPC call: builds the JSON-RPC 2.0 request from the call's method name and
 * params, hands the reply's "result" member to the call's parser and keeps what it gives.
 */
public abstract class AbstractCall<T> implements Parcelable {

	protected static final ObjectMapper OM = new ObjectMapper();

	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

	/** The request; "params" is added with the first parameter. */
	protected final ObjectNode mRequest;

	/** The single result, or the first item of a list result. */
	protected T result;

	/** The list result of a list call. */
	protected ArrayList<T> results;

	public AbstractCall() {
		mRequest = OM.createObjectNode();
		mRequest.put("jsonrpc", "2.0");
		mRequest.put("id", NEXT_ID.getAndIncrement());
	}

	protected AbstractCall(Parcel in) {
		ObjectNode request;
		try {
			request = (ObjectNode) OM.readTree(in.readString());
		} catch (IOException e) {
			request = OM.createObjectNode();
		}
		mRequest = request;
	}

	/** The JSON-RPC method name, e.g. "VideoLibrary.GetTVShows". */
	public abstract String getMethodName();

	/** True when the reply is a list, parsed by parseListResult. */
	protected abstract boolean isListResult();

	/** Parses the reply's result of a single-result call. */
	protected Object parseResult(JsonNode node) {
		return null;
	}

	/** Parses the reply's result of a list call. */
	protected ArrayList<T> parseListResult(JsonNode node) {
		return new ArrayList<T>(0);
	}

	public ObjectNode getRequest() {
		mRequest.put("method", getMethodName());
		return mRequest;
	}

	/** Takes the reply envelope and parses its "result" member. */
	@SuppressWarnings("unchecked")
	public void setResponse(ObjectNode response) {
		JsonNode node = response.get("result");
		if (isListResult()) {
			results = parseListResult(node);
			result = (results == null || results.isEmpty()) ? null : results.get(0);
		} else {
			result = (T) parseResult(node);
		}
	}

	public T getResult() {
		return result;
	}

	public ArrayList<T> getResults() {
		return results;
	}

	/** The array under key, or null when node is null or has no array there. */
	protected ArrayNode getArrayNode(JsonNode node, String key) {
		if (node == null) {
			return null;
		}
		JsonNode array = node.get(key);
		return array instanceof ArrayNode ? (ArrayNode) array : null;
	}

	private ObjectNode getParams() {
		if (!mRequest.has("params")) {
			mRequest.put("params", OM.createObjectNode());
		}
		return (ObjectNode) mRequest.get("params");
	}

	protected final void addParam(String name, String value) {
		if (value != null) {
			getParams().put(name, value);
		}
	}

	protected final void addParam(String name, Integer value) {
		if (value != null) {
			getParams().put(name, value.intValue());
		}
	}

	protected final void addParam(String name, Boolean value) {
		if (value != null) {
			getParams().put(name, value.booleanValue());
		}
	}

	protected final void addParam(String name, String... values) {
		if (values != null) {
			ArrayNode array = OM.createArrayNode();
			for (String value : values) {
				array.add(value);
			}
			getParams().put(name, array);
		}
	}

	protected final void addParam(String name, AbstractModel value) {
		if (value != null) {
			getParams().put(name, value.toJson());
		}
	}

	protected final void addParam(String name, List<? extends AbstractModel> values) {
		if (values != null) {
			ArrayNode array = OM.createArrayNode();
			for (AbstractModel value : values) {
				array.add(value.toJson());
			}
			getParams().put(name, array);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mRequest.toString());
	}
}
