/*
 * Stand-in for the TV box's front-panel display daemon, which listens on the reserved local socket
 * "led" of a box that has the panel (system property hw.vfd true), reached through
 * android.net.LocalSocket, which Robolectric's device cannot open. A connection takes one message
 * (e.g. dotpla1: the play dot on), and the box notes what the panel is told. The box has no other
 * local socket, and a box without the panel has none at all: connect fails as with no such socket.
 */
package stubs.shadows;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.SystemProperties;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.box.Box;

@Implements(LocalSocket.class)
public class ShadowLocalSocket {

    /** What this connection sent to the panel, or null when not connected. */
    private ByteArrayOutputStream sent;

    @Implementation
    protected void connect(LocalSocketAddress endpoint) throws IOException {
        if (!"led".equals(endpoint.getName()) || endpoint.getNamespace() != LocalSocketAddress.Namespace.RESERVED
                || !SystemProperties.getBoolean("hw.vfd", false)) {
            throw new IOException("no local socket " + endpoint.getName());
        }
        sent = new ByteArrayOutputStream();
    }

    @Implementation
    protected void setSendBufferSize(int size) throws IOException {
        if (sent == null) {
            throw new IOException("not connected");
        }
    }

    @Implementation
    protected OutputStream getOutputStream() throws IOException {
        if (sent == null) {
            throw new IOException("not connected");
        }
        return sent;
    }

    @Implementation
    protected void close() {
        if (sent != null && sent.size() > 0) {
            Box.deviceNote("front panel: " + new String(sent.toByteArray(), java.nio.charset.StandardCharsets.US_ASCII));
        }
        sent = null;
    }
}
