package jsonrpc.api;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Base of the cloud calls (CloudSelveVel): collects the call's parameters and hands the whole
 * reply to the call's parser. The cloud query string itself is built by the caller.
 */
public abstract class AbstractCloudCall {

	protected static final ObjectMapper OM = new ObjectMapper();

	protected final ObjectNode mRequest = OM.createObjectNode();

	protected Object result;

	public AbstractCloudCall() {
	}

	/** Parses the whole cloud reply. */
	protected abstract Object parseResult(JsonNode node);

	protected final void addParam(String name, String value) {
		mRequest.put(name, value);
	}

	public ObjectNode getRequest() {
		return mRequest;
	}

	public void setResponse(ObjectNode response) {
		result = parseResult(response);
	}

	public Object getResult() {
		return result;
	}
}
