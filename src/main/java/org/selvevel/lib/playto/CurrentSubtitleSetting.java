/*
 * Subtitle settings message for the GetCurrentSubSetting player method. toJsonString writes the
 * five fields into a success response, and onResponse reads them back from a reply.
 */
package org.selvevel.lib.playto;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class CurrentSubtitleSetting extends
		RpcMessage {

	public int size;
	public int bottom;
	public String color;

	public String format;
	public double syncSub;
	
	public final void setColor(String color){
		this.color = color;
	}
	
	public final void setFormat(String format){
		this.format = format;
	}
	
	public final void setBottom(int bottom){
		this.bottom = bottom;
	}
	
	public final void setSize(int size){
		this.size = size;
	}
	
	public final void setSyncSub(double syncsub){
		this.syncSub = syncsub;
	}

	@Override
	protected final String getMethod() {

		return "VideoPlayer.GetCurrentSubSetting";
	}

	/**
	 * Fills result.ret of the shared root and returns the whole envelope, so calling it again
	 * overwrites the same nodes.
	 */
	public final String toJsonString() {

		ObjectNode node = this.newSuccessBody();

		node.put("color", color);

		node.put("format", format);

		node.put("bottom", bottom);

		node.put("size", size);

		node.put("syncSub", syncSub);

		return root.toString();
	}

	@Override
	public final void onRequest(JsonNode node) {

	}

	@Override
	public final void onResponse(JsonNode node) {

		// Fields change only when flag is true and ret is present. Inside ret, a missing key
		// resets its field. For example, a ret of {"size":3} gives size 3, bottom 0, syncSub 0,
		// and null color and format.
		boolean flag = false;

		if (node.has("flag")) {

			flag = node.get("flag").getBooleanValue();

		}

		if (flag) {

			ObjectNode ret = ((ObjectNode) node.get("ret"));

			if (ret != null) {

				this.color = ret.has("color") ? ret
						.get("color").getTextValue() : null;

				this.format= ret.has("format") ? ret
						.get("format").getTextValue() : null;

				this.bottom = ret.has("bottom") ? ret
						.get("bottom").getIntValue() : 0;

				this.size = ret.has("size") ? ret.get(
						"size").getIntValue() : 0;

				this.syncSub= ret.has("syncSub") ? ret.get(
						"syncSub").getDoubleValue() : 0;
			}
		}
	}
}
