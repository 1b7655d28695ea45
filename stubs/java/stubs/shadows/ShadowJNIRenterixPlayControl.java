/*
 * Stand-in for the play-to transport of the native library (org.selvevel.playcontrol
 * .JNIRenterixPlayControl): a TCP server on 127.0.0.1 (port: system property stubs.playto.port,
 * default 41000; any free port when that one is taken). Each connection is a peer with its own id;
 * messages are JSON texts, one per line. Received lines go to OnMessage, a new peer to OnConnect,
 * a closed one to OnStopClient, the end of the server to OnStopServer; all from the transport's
 * threads. getIfCfg gives "ip:port" of the server.
 */
package stubs.shadows;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.selvevel.playcontrol.JNIRenterixPlayControl;
import org.selvevel.playcontrol.JNIRenterixPlayControl.JNIRemoteHandler;

@Implements(JNIRenterixPlayControl.class)
public class ShadowJNIRenterixPlayControl {

    public static final String PORT_PROPERTY = "stubs.playto.port";
    static final String HOST = "127.0.0.1";

    private static ServerSocket server;
    private static JNIRemoteHandler handler;
    private static final Map<Integer, Socket> peers = new LinkedHashMap<Integer, Socket>();
    private static int nextId = 1;

    @Resetter
    public static void reset() {
        stop();
    }

    @Implementation
    protected static void init(String logDir, String name, int flags) {
    }

    @Implementation
    protected static void deInit() {
        stop();
    }

    @Implementation
    protected static synchronized String getIfCfg() {
        int port = server != null ? server.getLocalPort() : Integer.getInteger(PORT_PROPERTY, 41000);
        return HOST + ":" + port;
    }

    @Implementation
    protected static boolean startRemoteServer(String name, JNIRemoteHandler h) {
        final ServerSocket s;
        synchronized (ShadowJNIRenterixPlayControl.class) {
            if (server != null) {
                handler = h;
                return true;
            }
            try {
                s = bind(Integer.getInteger(PORT_PROPERTY, 41000));
            } catch (IOException e) {
                return false;
            }
            server = s;
            handler = h;
        }
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!s.isClosed()) {
                    try {
                        Socket peer = s.accept();
                        int id;
                        JNIRemoteHandler h;
                        synchronized (ShadowJNIRenterixPlayControl.class) {
                            id = nextId++;
                            peers.put(id, peer);
                            h = handler;
                        }
                        if (h != null) {
                            h.OnConnect(id);
                        }
                        read(id, peer);
                    } catch (IOException e) {
                        break;
                    }
                }
            }
        }, "playto-accept");
        accept.setDaemon(true);
        accept.start();
        return true;
    }

    @Implementation
    protected static void stopRemoteServer(JNIRemoteHandler h) {
        JNIRemoteHandler told;
        synchronized (ShadowJNIRenterixPlayControl.class) {
            told = server != null ? handler : null;
        }
        stop();
        if (told != null) {
            told.OnStopServer();
        }
    }

    @Implementation
    protected static void sendMsg(int id, String msg) {
        Socket peer;
        synchronized (ShadowJNIRenterixPlayControl.class) {
            peer = peers.get(id);
        }
        write(peer, msg);
    }

    @Implementation
    protected static void sendAllMsg(String msg) {
        List<Socket> all;
        synchronized (ShadowJNIRenterixPlayControl.class) {
            all = new ArrayList<Socket>(peers.values());
        }
        for (Socket peer : all) {
            write(peer, msg);
        }
    }

    @Implementation
    protected static void stopRemoteClient(JNIRemoteHandler h, int id) {
        Socket peer;
        synchronized (ShadowJNIRenterixPlayControl.class) {
            peer = peers.remove(id);
        }
        close(peer);
    }

    private static ServerSocket bind(int port) throws IOException {
        ServerSocket s = new ServerSocket();
        s.setReuseAddress(true);
        try {
            s.bind(new InetSocketAddress(InetAddress.getByName(HOST), port));
        } catch (IOException taken) {
            s.bind(new InetSocketAddress(InetAddress.getByName(HOST), 0));
        }
        return s;
    }

    private static void read(final int id, final Socket peer) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(peer.getInputStream(), "UTF-8"));
                    String line;
                    while ((line = in.readLine()) != null) {
                        JNIRemoteHandler h;
                        synchronized (ShadowJNIRenterixPlayControl.class) {
                            h = handler;
                        }
                        if (h != null && !line.isEmpty()) {
                            h.OnMessage(id, line, 0);
                        }
                    }
                } catch (IOException e) {
                    // the peer went away
                }
                JNIRemoteHandler h;
                synchronized (ShadowJNIRenterixPlayControl.class) {
                    peers.remove(id);
                    h = handler;
                }
                close(peer);
                if (h != null) {
                    h.OnStopClient(id);
                }
            }
        }, "playto-peer-" + id);
        t.setDaemon(true);
        t.start();
    }

    private static void write(Socket peer, String msg) {
        if (peer == null || msg == null) {
            return;
        }
        try {
            synchronized (peer) {
                OutputStream out = peer.getOutputStream();
                out.write((msg.replace("\n", " ") + "\n").getBytes("UTF-8"));
                out.flush();
            }
        } catch (IOException e) {
            close(peer);
        }
    }

    private static void stop() {
        List<Socket> all;
        ServerSocket s;
        synchronized (ShadowJNIRenterixPlayControl.class) {
            all = new ArrayList<Socket>(peers.values());
            peers.clear();
            s = server;
            server = null;
            handler = null;
        }
        for (Socket peer : all) {
            close(peer);
        }
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
            }
        }
    }

    private static void close(Socket peer) {
        if (peer != null) {
            try {
                peer.close();
            } catch (IOException e) {
            }
        }
    }
}
