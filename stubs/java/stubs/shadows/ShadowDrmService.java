/*
 * Stand-in for the native DRM decoder behind com.micro.player.service.DrmService: a local HTTP
 * proxy on 127.0.0.1 (any free port, published in DrmService.port). It answers the alive probe
 * (/1.ts?alive=1) with 200; a stream request is passed through unchanged from its source (the
 * "source" parameter, fetched over http), since the stand-in server's media carry no DRM. The
 * player stand-in opens a proxy address as the file that its source names.
 */
package stubs.shadows;

import com.micro.player.service.DrmService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(DrmService.class)
public class ShadowDrmService {

    private static HttpServer server;

    @Resetter
    public static synchronized void reset() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    @Implementation
    protected static synchronized boolean startService(String logFile) {
        if (server != null) {
            return true;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            return false;
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                byte[] body = new byte[0];
                int code = 200;
                String query = ex.getRequestURI().getRawQuery();
                if (query == null || !query.contains("alive=1")) {
                    String source = param(query, "source");
                    try {
                        body = StubHttp.get(source.startsWith("http") ? source : "http://" + source);
                    } catch (Exception e) {
                        code = 502;
                    }
                }
                ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.close();
                ex.close();
            }
        });
        server.start();
        DrmService.port = server.getAddress().getPort();
        return true;
    }

    @Implementation
    protected static synchronized boolean initDrmdecoder(String logFile) {
        return server != null;
    }

    /** The source that the proxy passes on for one of its own addresses; any other address as it is. */
    static String source(String url) {
        return server != null && url != null && url.startsWith("http://127.0.0.1:" + DrmService.port + "/")
                && url.contains("?") ? param(url.substring(url.indexOf('?') + 1), "source") : url;
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    try {
                        return java.net.URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
                    } catch (Exception e) {
                        return pair.substring(name.length() + 1);
                    }
                }
            }
        }
        return "";
    }
}
