/*
 * Each test starts the shared controller's server, opens a plain TCP socket to the address that
 * JNIRenterixPlayControl.getIfCfg reports, writes one JSON-RPC request ended by a newline, and
 * reads one reply line. The listener the test needs is set on the controller before ask is called.
 * The teardown closes the socket, stops the server, resets the controller and clears the shared
 * instance, in that order, so that the next setup calls getInstance afresh.
 */
package org.selvevel.lib.playto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.selvevel.playcontrol.JNIRenterixPlayControl;

/**
 * A play-to sender talking to the box's play-to server: its requests reach the listeners the
 * player set on PlayToServerController, and the answers come back to the sender.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayToServerControllerTest {

    private PlayToServerController controller;
    /**
     * The sender's side of the connection. The server's answers are read from it through replies.
     */
    private Socket sender;
    /**
     * Reads the server's replies as UTF-8 text, one JSON message per line.
     */
    private BufferedReader replies;

    @Before
    public void connect() throws Exception {
        controller = PlayToServerController.getInstance();
        controller.startServer("Media Box");
        // The address comes as "host:port". Part 0 is the host and part 1 is the port.
        String[] address = JNIRenterixPlayControl.getIfCfg().split(":");
        sender = new Socket(address[0], Integer.parseInt(address[1]));
        replies = new BufferedReader(new InputStreamReader(sender.getInputStream(), "UTF-8"));
    }

    @After
    public void close() throws Exception {
        sender.close();
        controller.stopServer();
        controller.reset();
        PlayToServerController.clearInstance();
    }

    /**
     * Sends a request with a fixed id of "7", an empty params object and type "request". The
     * trailing newline ends the message.
     */
    private JsonNode ask(String method) throws Exception {
        OutputStream out = sender.getOutputStream();
        out.write(("{\"jsonrpc\":\"2.0\",\"id\":\"7\",\"method\":\"" + method
                + "\",\"type\":\"request\",\"params\":{}}\n").getBytes("UTF-8"));
        out.flush();
        // Set before readLine, so a missing reply fails the test with a SocketTimeoutException
        // after 5 s instead of hanging.
        sender.setSoTimeout(5000);
        return new ObjectMapper().readTree(replies.readLine());
    }

    @Test
    public void stopPlayReachesThePlayerAndIsAnswered() throws Exception {
        // The callback may run on another thread, so a latch that the test waits on for up to 5 s
        // records that it ran.
        final CountDownLatch stopped = new CountDownLatch(1);
        controller.setClientCallback(new Finishable() {
            @Override
            public void finish() {
                stopped.countDown();
            }
        });

        JsonNode reply = ask("VideoPlayer.StopPlay");

        assertTrue(stopped.await(5, TimeUnit.SECONDS));
        // The reply repeats the method name, and result.flag is true.
        assertEquals("VideoPlayer.StopPlay", reply.path("method").getTextValue());
        assertTrue(reply.path("result").path("flag").getBooleanValue());
    }

    @Test
    public void subtitleSettingIsAnsweredFromThePlayer() throws Exception {
        // The filter gets a subtitle setting object, fills in a colour and a size, and hands it
        // back. Those values should come back in the reply.
        controller.setQualityInfo(new EventFilter() {
            @Override
            public CurrentSubtitleSetting apply(CurrentSubtitleSetting setting) {
                setting.setColor("#ffffff");
                setting.setSize(32);
                return setting;
            }
        });

        JsonNode reply = ask("VideoPlayer.GetCurrentSubSetting");

        // Jackson's path returns a missing node rather than null, so an absent field makes an
        // assertion fail instead of throwing a NullPointerException.
        JsonNode ret = reply.path("result").path("ret");
        assertEquals("#ffffff", ret.path("color").getTextValue());
        assertEquals(32, ret.path("size").getIntValue());
    }
}
