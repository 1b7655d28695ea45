/*
 * Stand-in for the SSDP discovery of the native library vidonutils-jni (cn.pellador.newssdp.NewSsdp).
 * It "discovers" the media servers the setting names: system property stubs.ssdp.servers, a
 * comma-separated list of host:port (default 127.0.0.1:<stubs.server.port, default 32080>, the
 * media-server stand-in). A named server is found when it answers SelveVel.GetServerInfoV2; its
 * answer fills the SStateInfo. Found and lost servers are reported through the SsdpHandler
 * callbacks from a thread of the discovery, as the native library does.
 */
package stubs.shadows;

import cn.pellador.newssdp.NewSsdp;
import cn.pellador.newssdp.NewSsdp.SStateInfo;
import cn.pellador.newssdp.NewSsdp.SsdpHandler;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(NewSsdp.class)
public class ShadowNewSsdp {

    public static final String SERVERS_PROPERTY = "stubs.ssdp.servers";

    private static final List<SStateInfo> servers = new ArrayList<SStateInfo>();
    /** The servers the handler has been told of. */
    private static final List<SStateInfo> reported = new ArrayList<SStateInfo>();
    private static SsdpHandler handler;
    private static SsdpHandler playToHandler;
    private static SStateInfo current;
    private static boolean started;
    private static boolean searched;

    @Resetter
    public static synchronized void reset() {
        servers.clear();
        reported.clear();
        handler = null;
        playToHandler = null;
        current = null;
        started = false;
        searched = false;
    }

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void ssdpInit(String devicemodel, String spmc, int protoVer) {
    }

    @Implementation
    protected static void start() {
        synchronized (ShadowNewSsdp.class) {
            started = true;
            reported.clear();
        }
        search();
    }

    @Implementation
    protected static synchronized void stop() {
        started = false;
    }

    @Implementation
    protected static synchronized void ssdpUnInit() {
        started = false;
        handler = null;
        playToHandler = null;
    }

    @Implementation
    protected static void onNetworkStatusChanged() {
        search();
    }

    @Implementation
    protected static void refreshServersList() {
        search();
    }

    @Implementation
    protected static ArrayList<SStateInfo> getServersList() {
        searchOnce();
        synchronized (ShadowNewSsdp.class) {
            return new ArrayList<SStateInfo>(servers);
        }
    }

    /** No play-to peers are discovered: the stand-in server is a media server only. */
    @Implementation
    protected static ArrayList<SStateInfo> getPlayToList() {
        return new ArrayList<SStateInfo>();
    }

    @Implementation
    protected static ArrayList<SStateInfo> getFabServersList() {
        return getServersList();
    }

    @Implementation
    protected static SStateInfo selectServer(int index, String pwd) {
        searchOnce();
        synchronized (ShadowNewSsdp.class) {
            if (index < 0 || index >= servers.size()) {
                return null;
            }
            current = servers.get(index);
            return current;
        }
    }

    @Implementation
    protected static synchronized SStateInfo getCurrentServer() {
        return current;
    }

    @Implementation
    protected static synchronized boolean setCurrentServer(SStateInfo info) {
        current = info;
        return true;
    }

    @Implementation
    protected static synchronized boolean setCallBack(SsdpHandler h) {
        handler = h;
        return true;
    }

    @Implementation
    protected static synchronized boolean setPlayToCallBack(SsdpHandler h) {
        playToHandler = h;
        return true;
    }

    /** Searches unless a search has already found servers (a server may come up later). */
    private static void searchOnce() {
        synchronized (ShadowNewSsdp.class) {
            if (searched && !servers.isEmpty()) {
                return;
            }
        }
        search();
    }

    /** Asks every named server; reports the ones that appeared and the ones that went away. */
    private static void search() {
        List<SStateInfo> found = new ArrayList<SStateInfo>();
        for (String entry : System.getProperty(SERVERS_PROPERTY,
                StubHttp.serverHost() + ":" + StubHttp.serverPort()).split(",")) {
            entry = entry.trim();
            int colon = entry.lastIndexOf(':');
            if (colon <= 0) {
                continue;
            }
            SStateInfo info = probe(entry.substring(0, colon), entry.substring(colon + 1));
            if (info != null) {
                found.add(info);
            }
        }
        final List<SStateInfo> added = new ArrayList<SStateInfo>();
        final List<SStateInfo> removed = new ArrayList<SStateInfo>();
        final SsdpHandler h;
        synchronized (ShadowNewSsdp.class) {
            servers.clear();
            servers.addAll(found);
            searched = true;
            h = started ? handler : null;
            if (h != null) {
                for (SStateInfo info : found) {
                    if (indexOf(reported, info) < 0) {
                        added.add(info);
                    }
                }
                for (SStateInfo info : reported) {
                    if (indexOf(found, info) < 0) {
                        removed.add(info);
                    }
                }
                reported.clear();
                reported.addAll(found);
            }
        }
        if (h != null && (!added.isEmpty() || !removed.isEmpty())) {
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    for (SStateInfo info : removed) {
                        h.OnRemoveService(info);
                    }
                    for (SStateInfo info : added) {
                        h.OnAddService(info);
                    }
                }
            }, "ssdp-stand-in");
            t.setDaemon(true);
            t.start();
        }
    }

    private static int indexOf(List<SStateInfo> list, SStateInfo info) {
        for (int i = 0; i < list.size(); i++) {
            SStateInfo s = list.get(i);
            if (s.service_hostip_.equals(info.service_hostip_)
                    && s.service_hostport_.equals(info.service_hostport_)) {
                return i;
            }
        }
        return -1;
    }

    private static SStateInfo probe(String host, String port) {
        try {
            JsonNode r = StubHttp.rpc(host, port, "SelveVel.GetServerInfoV2",
                    StubHttp.MAPPER.createObjectNode(), null);
            SStateInfo info = new SStateInfo();
            info.device_uuid_ = r.path("device_uuid").asText();
            info.device_name_ = r.path("device_name").asText();
            info.service_type_ = r.path("service_type").asText();
            info.service_hostip_ = host;
            info.service_hostport_ = port;
            info.service_protocol_ = r.path("service_protocol").asText();
            info.service_version_ = r.path("service_version").asText();
            info.service_vtxport = r.path("service_vtxport").asText();
            info.service_tcpport = r.path("service_tcpport").asText();
            info.token_id_ = "";
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
