/*
 * Stand-in for the network speed test of the native libraries (org.selvevel.libvdmtest.VDMTestUtils,
 * which tests over vtx). It measures a real transfer instead: it downloads a file of the
 * media-server stand-in (http://ip:port/download/<stubs.speedtest.file, default chime.wav>) a few
 * times and reports each round through networkSpeedCallback (type 0 create start, 4 connected,
 * 5 progress with speed and average in KB/s, 6 end; 1 when the server cannot be reached, 3 when
 * the test is disconnected), from a thread of its own.
 */
package stubs.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.selvevel.libvdmtest.VDMTestUtils;
import org.selvevel.libvdmtest.VDMTestUtils.RenterixTestHandler;

@Implements(VDMTestUtils.class)
public class ShadowVDMTestUtils {

    static final int ROUNDS = 5;

    private static String ip;
    private static int port;
    private static RenterixTestHandler handler;
    private static volatile Thread running;

    @Implementation
    protected static void init(String libName) {
    }

    @Implementation
    protected static synchronized void setNetConfig(String serverIp, int serverPort,
            RenterixTestHandler h) {
        ip = serverIp;
        port = serverPort;
        handler = h;
    }

    @Implementation
    protected static synchronized void connectVtxServer() {
        final String url = "http://" + ip + ":" + port + "/download/"
                + System.getProperty("stubs.speedtest.file", "chime.wav");
        final RenterixTestHandler h = handler;
        if (h == null) {
            return;
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                h.networkSpeedCallback(0, 0, 0);
                long bytes = 0;
                long millis = 0;
                for (int i = 0; i < ROUNDS && running == Thread.currentThread(); i++) {
                    long start = System.nanoTime();
                    int n;
                    try {
                        n = StubHttp.get(url).length;
                    } catch (Exception e) {
                        h.networkSpeedCallback(0, 0, i == 0 ? 1 : 3);
                        return;
                    }
                    long took = Math.max(1, (System.nanoTime() - start) / 1000000);
                    if (i == 0) {
                        h.networkSpeedCallback(0, 0, 4);
                    }
                    bytes += n;
                    millis += took;
                    h.networkSpeedCallback(n / 1024f * 1000f / took, bytes / 1024f * 1000f / millis, 5);
                }
                if (running == Thread.currentThread()) {
                    h.networkSpeedCallback(0, 0, 6);
                }
            }
        }, "speedtest-stand-in");
        t.setDaemon(true);
        running = t;
        t.start();
    }

    @Implementation
    protected static synchronized void disconnectVtxServer() {
        if (running != null) {
            running = null;
        }
    }
}
