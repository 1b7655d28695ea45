/*
 * Base for JSON-RPC 2.0 style player messages. Each instance keeps one root object. The body
 * builders fill it in place with jsonrpc, id, the method name from getMethod and a type, then
 * return a child object for the subclass to fill; toJsonString serialises root. parseRequest and
 * parseResponse read the id from an incoming message and pass the chosen member to onRequest or
 * onResponse.
 */
package org.selvevel.lib.playto;

import java.io.IOException;
import java.util.Random;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public abstract class RpcMessage {

	/**
	 * Shared by all messages and seeded with the current time. It supplies the ids for new
	 * requests and info messages.
	 */
	private static final Random random = new Random(System
			.currentTimeMillis());

	public final ObjectMapper mapper = new ObjectMapper();

	public ObjectNode root;

	public String requestId;

	protected RpcMessage() {
		root = mapper.createObjectNode();
		// Responses keep the current id. parseRequest or parseResponse overwrites it with the
		// incoming id, and "1" stays when nothing was parsed.
		requestId = "1";
	}

	protected abstract String getMethod();

	protected final ObjectNode newRequestBody() {

		requestId = String.valueOf(random.nextLong());
		return buildEnvelope("params", "request");
	}

	protected final ObjectNode newSuccessBody() {

		// Success and failure bodies share the result member. On one instance the later call sets
		// flag, and both calls return the same ret object.
		ObjectNode node = this.buildEnvelope("result", "response");

		node.put("flag", true);

		ObjectNode ret = null;
		
		if (node.has("ret")) {

			ret = (ObjectNode) node.get("ret");

		} else {

			ret = mapper.createObjectNode();

			node.put("ret", ret);

		}

		return ret;
	}

	protected final ObjectNode newFailureBody() {

		ObjectNode node = this.buildEnvelope("result", "response");

		node.put("flag", false);

		ObjectNode ret = null;

		if (node.has("ret")) {

			ret = (ObjectNode) node.get("ret");

		} else {

			ret = mapper.createObjectNode();

			node.put("ret", ret);

		}

		return ret;
	}

	protected final ObjectNode newInfoBody() {

		requestId = String.valueOf(random.nextLong());

		return buildEnvelope("result", "info");
	}

	private ObjectNode buildEnvelope(String method, String type) {

		ObjectNode node = root;

		node.put("jsonrpc", "2.0");
		node.put("id", requestId);
		node.put("method", getMethod());
		node.put("type", type);

		ObjectNode body = null;

		if (node.has(method)) {

			body = (ObjectNode) node.get(method);

		} else {

			body = mapper.createObjectNode();

			node.put(method, body);

		}

		return body;
	}

	public abstract void onRequest(JsonNode node);

	public abstract void onResponse(JsonNode node);

	/**
	 * method names the member to pass on. Example: with "result" and {"id":"7","result":{...}},
	 * requestId becomes "7" and onResponse receives the result object. Only IOException is caught,
	 * and it leaves the message unchanged.
	 */
	public final void parseResponse(String message, String method) {

		ObjectNode node;

		try {

			node = (ObjectNode) mapper.readTree(message.toString());

			requestId = node.get("id").getTextValue();

			if (node.has(method)) {

				onResponse(node.get(method));

			}

		} catch (IOException e) {

		}

	}

	public final void parseRequest(String message, String method) {

		ObjectNode node;

		try {

			node = (ObjectNode) mapper.readTree(message.toString());

			requestId = node.get("id").getTextValue();

			if (node.has(method)) {

				onRequest(node.get(method));

			}

		} catch (IOException e) {

		}

	}
}
