/*
 * Stand-in for the vtx transfer of the native library vidonutils-jni
 * (org.selvevel.vtxRequest.VtxRequest): a request goes to the media server's JSON-RPC endpoint
 * over plain HTTP (http://host:port/jsonrpc) instead of the vtx protocol; the master options name
 * the server vtxMasterRequest goes to.
 */
package stubs.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.selvevel.vtxRequest.VtxRequest;
import org.selvevel.vtxRequest.VtxResponse;

@Implements(VtxRequest.class)
public class ShadowVtxRequest {

    private static String masterUser;
    private static String masterHost;
    private static int masterPort;

    @Resetter
    public static synchronized void reset() {
        masterUser = null;
        masterHost = null;
        masterPort = 0;
    }

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static VtxResponse vtxRequest(String user, String host, int port, int timeOut,
            String data) {
        return send(user, host, port, data);
    }

    @Implementation
    protected static VtxResponse vtxMasterRequest(String data, int timeOut) {
        String user;
        String host;
        int port;
        synchronized (ShadowVtxRequest.class) {
            user = masterUser;
            host = masterHost;
            port = masterPort;
        }
        return send(user, host, port, data);
    }

    @Implementation
    protected static synchronized void setMasterOptions(String user, String host, int port) {
        masterUser = user;
        masterHost = host;
        masterPort = port;
    }

    /** Images come straight from the server's /image/ path. */
    @Implementation
    protected static String getImageUrl(String url, String type, String value, String key,
            int width, int height) {
        String host;
        int port;
        synchronized (ShadowVtxRequest.class) {
            host = masterHost;
            port = masterPort;
        }
        if (host == null) {
            host = StubHttp.serverHost();
            port = StubHttp.serverPort();
        }
        return "http://" + host + ":" + port + "/image/";
    }

    private static VtxResponse send(String user, String host, int port, String data) {
        VtxResponse response = new VtxResponse();
        if (host == null || data == null) {
            response.success = false;
            return response;
        }
        try {
            response.body = StubHttp.post("http://" + host + ":" + port + "/jsonrpc", data, user);
            response.success = true;
        } catch (Exception e) {
            response.success = false;
        }
        return response;
    }
}
