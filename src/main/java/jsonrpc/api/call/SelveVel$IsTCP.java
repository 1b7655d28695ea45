/*
 * Asks SelveVel.GetSystemSetting for the play.protocol key and reports whether its value is tcp.
 */
package jsonrpc.api.call;

import android.text.TextUtils;

import java.util.Locale;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$IsTCP extends AbstractCall {
    protected final boolean isListResult() {
        return false;
    }

    public SelveVel$IsTCP() {
        // The key parameter is fixed, so this call takes no caller input.
        addParam("key", "play.protocol");
    }

    public final String getMethodName() {
        return "SelveVel.GetSystemSetting";
    }

    protected final Object parseResult(JsonNode jsonNode) {
        // True only when ret is true, val is non-empty text, and val, trimmed and lowercased,
        // equals tcp; so " TCP " gives true, while udp or an empty or missing val gives false.
        if ((jsonNode.has("ret") ? jsonNode.get("ret").getBooleanValue() : false) && jsonNode.has("val")) {
            String textValue = jsonNode.get("val").getTextValue();
            if (!TextUtils.isEmpty(textValue)) {
                return Boolean.valueOf("tcp".equals(textValue.trim().toLowerCase(Locale.getDefault())));
            }
        }
        return Boolean.valueOf(false);
    }
}
