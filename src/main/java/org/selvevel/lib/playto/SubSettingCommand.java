/*
 * Carries subtitle display settings for VideoPlayer.SubSetting: color, format, bottom, size and a
 * syncSub offset held as a double. toJson writes them into an info body and onResponse reads them
 * from the top level of the node, with no flag check.
 */
package org.selvevel.lib.playto;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class SubSettingCommand extends RpcMessage {
	public String color;
	public String format;
	public int bottom;
	public int size;
	public double syncSub;

	public SubSettingCommand(){
	}

	public SubSettingCommand(final String color,final String format,final int bottom,final int size,final double syncSub){
		this.color = color;
		this.format = format;
		this.bottom = bottom;
		this.size = size;
		this.syncSub = syncSub;
	}

	@Override
	protected final String getMethod() {
		return "VideoPlayer.SubSetting";
	}

	public final String toJson() {
		ObjectNode result = newInfoBody();
		result.put("color", color);
		result.put("format", format);
		result.put("bottom", bottom);
		result.put("size", size);
		result.put("syncSub", syncSub);
		return root.toString();
	}

	@Override
	public final void onRequest(JsonNode root) {

	}

	@Override
	public final void onResponse(JsonNode root) {
		// Missing color or format become null, while missing numeric keys keep their earlier
		// values; a reply holding only size 20 sets size to 20 and keeps bottom and syncSub.
		color = root.has("color") ? root.get("color").getTextValue() : null;
		format = root.has("format") ? root.get("format").getTextValue() : null;
		bottom = root.has("bottom") ? root.get("bottom").getIntValue() : bottom;
		size = root.has("size") ? root.get("size").getIntValue() : size;
		syncSub = root.has("syncSub") ? root.get("syncSub").getDoubleValue() : syncSub;
	}
}
