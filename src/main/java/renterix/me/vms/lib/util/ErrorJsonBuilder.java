/*
 * Builds a JSON error object with module, code, msg and multi keys, or returns null when module,
 * code and msg are all null; multi alone never produces an object.
 */
package renterix.me.vms.lib.util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ErrorJsonBuilder {

    public static JSONObject buildErrorJson(String module, Integer code, String msg, String multi) {
        JSONObject jo = null;
        if (module != null || code != null || msg != null) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("module", module);
            map.put("code", code);
            map.put("msg", msg);
            map.put("multi", multi);
            jo = new JSONObject(map);
        }

        return jo;
    }
}
