/*
 * Helper of the native-library shadows in this package and of the box (no stand-in of its own):
 * the plain HTTP and JSON-RPC calls they make to the media-server stand-in
 * (stubs.server.MediaServer), and the setting that names where that server is.
 */
package stubs.shadows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public final class StubHttp {

    static final ObjectMapper MAPPER = new ObjectMapper();
    static final int TIMEOUT_MS = 3000;

    private StubHttp() {
    }

    /** Host of the media-server stand-in: 127.0.0.1. */
    static String serverHost() {
        return "127.0.0.1";
    }

    /** Port of the media-server stand-in: system property stubs.server.port, default 32080. */
    static int serverPort() {
        return Integer.getInteger("stubs.server.port", 32080);
    }

    /** Sends one JSON-RPC request to http://host:port/jsonrpc and gives back its "result". */
    static JsonNode rpc(String host, String port, String method, ObjectNode params, String user)
            throws IOException {
        ObjectNode request = MAPPER.createObjectNode();
        request.put("jsonrpc", "2.0");
        request.put("id", 1);
        request.put("method", method);
        request.put("params", params);
        String reply = post("http://" + host + ":" + port + "/jsonrpc", request.toString(), user);
        JsonNode node = MAPPER.readTree(reply);
        if (node.has("error")) {
            throw new IOException(method + ": " + node.get("error"));
        }
        return node.path("result");
    }

    static String post(String url, String body, String user) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            if (user != null && !user.isEmpty()) {
                conn.setRequestProperty("cur-username", user);
            }
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != 200) {
                throw new IOException(url + ": HTTP " + conn.getResponseCode());
            }
            return new String(readAll(conn.getInputStream()), "UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    public static byte[] get(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (conn.getResponseCode() != 200) {
                throw new IOException(url + ": HTTP " + conn.getResponseCode());
            }
            return readAll(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
