/*
 * Stand-in for a phone's play-to remote app: it connects to the box's play-to server at the address
 * the box publishes ("ip:port", JNIRenterixPlayControl.getIfCfg / preference "playtoInfo"), sends
 * JSON-RPC messages ({"jsonrpc":"2.0","id":"…","method":…,"type":"request","params":{…}}) one a
 * line, and keeps every message the box sends back (replies to it and status broadcasts to all
 * phones), in the order they came.
 * Used by stubs.box.TvBoxSession's playto command and by the tests.
 */
package stubs.box;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.selvevel.playcontrol.JNIRenterixPlayControl;

public final class PlayToPhone implements Closeable {

    private static PlayToPhone phone;

    private final Socket socket;
    private final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
    private int nextId = 1;

    public PlayToPhone(String address) throws IOException {
        int colon = address.lastIndexOf(':');
        socket = new Socket(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
        final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String line;
                    while ((line = in.readLine()) != null) {
                        received.add(line);
                    }
                } catch (IOException e) {
                    // the box closed the link
                }
            }
        }, "phone-reader");
        reader.setDaemon(true);
        reader.start();
    }

    /** A request as the phone app writes it: the method with its params (a JSON object text or null). */
    public synchronized String request(String method, String params) {
        return "{\"jsonrpc\":\"2.0\",\"id\":\"" + (nextId++) + "\",\"method\":\"" + method
                + "\",\"type\":\"request\",\"params\":" + (params == null ? "{}" : params) + "}";
    }

    public void send(String json) throws IOException {
        OutputStream out = socket.getOutputStream();
        synchronized (socket) {
            out.write((json.replace("\n", " ") + "\n").getBytes("UTF-8"));
            out.flush();
        }
    }

    /** The next message from the box, or null when none comes within the time. */
    public String next(long timeoutMillis) throws InterruptedException {
        return received.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    /** The next message from the box for the method (replies and status messages), skipping others. */
    public JsonNode next(String method, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        long left;
        while ((left = end - System.currentTimeMillis()) > 0) {
            String line = next(left);
            if (line == null) {
                break;
            }
            JsonNode message = new ObjectMapper().readTree(line);
            if (method.equals(message.path("method").getTextValue())) {
                return message;
            }
        }
        return null;
    }

    /** Every message received so far and not yet taken. */
    public List<String> drain() {
        List<String> all = new ArrayList<String>();
        received.drainTo(all);
        return all;
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    /**
     * The box's playto command: one phone, connected on first use, sends the message (a JSON text,
     * or just a method name for a request without params) and prints what the box sends back within
     * a moment; with no message it prints what came since the last time. A JSON text must carry
     * a string "id", as every phone's request does (the box reads it for the reply).
     */
    public static void command(String message, PrintStream out) throws Exception {
        if (phone == null) {
            phone = new PlayToPhone(JNIRenterixPlayControl.getIfCfg());
        }
        if (!message.isEmpty()) {
            String json = message.startsWith("{") ? message : phone.request(message, null);
            try {
                phone.send(json);
            } catch (IOException broken) {
                phone = new PlayToPhone(JNIRenterixPlayControl.getIfCfg());
                phone.send(json);
            }
            String line = null;
            long end = System.currentTimeMillis() + 5000;
            while (line == null && System.currentTimeMillis() < end) {
                // the box's main thread keeps running while the phone waits (a key it sent is
                // delivered there)
                Box.runMainUntil(android.os.SystemClock.uptimeMillis());
                line = phone.next(20);
            }
            out.println(line != null ? "phone: " + line : "phone: no answer");
            Thread.sleep(300);
        }
        for (String line : phone.drain()) {
            out.println("phone: " + line);
        }
    }
}
