/*
 * Stand-in for the bar's cloud (POS) calls, /bar.php?m=…&a=…, served by the media-server stand-in
 * (MediaServer). Parameters may come in the query string or as a form body. Replies have the shape
 * CloudSelveVel's parsers read: {code, res} ({code, data} for getLogo). Orders are taken but never
 * paid.
 */
package stubs.server;

import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

final class CloudBar {

    private CloudBar() {
    }

    static ObjectNode handle(MediaServer server, Map<String, String> query, Map<String, String> body) {
        Map<String, String> p = new LinkedHashMap<String, String>(query);
        p.putAll(body);
        String call = p.get("m") + "/" + p.get("a");
        ObjectNode reply = MediaServer.MAPPER.createObjectNode();
        JsonNode cloud = server.data.path("cloud");
        synchronized (server) {
            if (call.equals("orderapp/checkversion")) {
                reply.put("code", 0);
                // A box that sends its version (ver, the version name's digits) at or above the
                // listed one is not low: value 0. Otherwise (or with no ver) the listed version.
                // The device's update check (ShadowJNIRenterixUtils) names its client type: the
                // firmware's (RenterixTbarSDK_<channel>) gets the listed firmware.
                ObjectNode res = reply.putObject("res");
                String client = p.get("client") == null ? "" : p.get("client");
                res.putAll((ObjectNode) cloud.path(client.startsWith("RenterixTbarSDK") ? "firmware" : "version"));
                String ver = p.get("ver") == null ? "" : p.get("ver").replaceAll("[^0-9]", "");
                if (!ver.isEmpty() && Long.parseLong(ver) >= res.path("value").getLongValue()) {
                    res.put("value", 0);
                }
            } else if (call.equals("orderapp/welcomeUI")) {
                reply.put("code", 0);
                reply.putObject("res").put("welcomeUI", cloud.path("welcomeUI"));
            } else if (call.equals("setting/getLogo")) {
                reply.put("code", 0);
                reply.put("data", cloud.path("logo"));
            } else if (call.equals("setting/getBarName")) {
                reply.put("code", 0);
                reply.putObject("res").put("name", cloud.path("barName").asText());
            } else if (call.equals("orderapp/callwaiter")) {
                String rid = p.get("rid");
                if (rid == null || rid.isEmpty()) {
                    reply.put("code", 1001);
                    reply.put("msg", "rid missing");
                } else {
                    server.waiterCalls.add(rid);
                    reply.put("code", 0);
                }
            } else if (call.equals("orderapp/createOrder")) {
                // The order is recorded as unpaid; nothing here ever takes or confirms a payment,
                // so the room state does not change.
                String rid = p.get("rid");
                if (rid == null || rid.isEmpty()) {
                    reply.put("code", 1001);
                    reply.put("msg", "rid missing");
                } else {
                    ObjectNode order = MediaServer.MAPPER.createObjectNode();
                    order.put("orderId", "ord-" + (server.orders.size() + 1));
                    order.put("rid", rid);
                    order.put("category", p.get("category"));
                    order.put("playtime", p.get("playtime"));
                    order.put("is3d", p.get("is3d") != null ? p.get("is3d") : p.get("is3D"));
                    order.put("status", "unpaid");
                    order.put("paid", false);
                    server.orders.add(order);
                    reply.put("code", 0);
                    reply.put("res", order);
                }
            } else if (call.equals("orderapp/updateSkinSettings")) {
                String ip = p.get("ip");
                if (ip == null || ip.isEmpty()) {
                    reply.put("code", 1001);
                    reply.put("msg", "ip missing");
                } else {
                    MediaServer.Box box = server.box(ip);
                    if (box.report == null) {
                        box.report = MediaServer.MAPPER.createObjectNode();
                    }
                    box.report.put("skin", p.get("skin"));
                    box.cloudSkin = p.get("skin");
                    reply.put("code", 0);
                }
            } else {
                reply.put("code", 404);
                reply.put("msg", "unknown call " + call);
            }
        }
        return reply;
    }
}
