package jsonrpc.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;

import java.io.IOException;
import java.net.ServerSocket;

import jsonrpc.api.call.SelveVel$GetFabUserInfo;
import jsonrpc.api.call.VideoLibrary$GetEpisodeDetails;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.call.model.SelveVelMode$ServerInfoV2;
import jsonrpc.api.connection.JsonRpcConnection;
import jsonrpc.api.connection.NotConnectedException;
import jsonrpc.api.result.ActorPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import renterix.me.vms.lib.api.impl.ServerInfoClient;
import renterix.me.vms.lib.api.impl.VideoLibraryQuery;
import stubs.server.MediaServer;

/**
 * The app's JSON-RPC calls, sent by its own clients through JsonRpcConnection to the media-server
 * stand-in: a paged and filtered list, a single result, an error reply and a server that is gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonRpcCallTest {

    private MediaServer server;

    @Before
    public void startServer() throws Exception {
        server = MediaServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void actorPageIsFilteredAndPaged() throws Exception {
        VideoLibraryQuery query = new VideoLibraryQuery(RuntimeEnvironment.getApplication());
        query.setHost(server.getHost(), server.getPort(), "guest", "guest");

        // "ar" matches Alice Marlow and Kenji Arai; the page from 1 to 2 holds the second of them.
        // The callers pass the page's first and end index; the grid reads the count from offset
        // and the page end from limit.
        ActorPage page = query.getActors(1, "movie", "ar", 1, 2, new ListModel$Sort(false, "name", "ascending"));

        assertEquals(1, page.actors.size());
        assertEquals("Kenji Arai", page.actors.get(0).name);
        assertEquals(2, page.offset);
        assertEquals(2, page.limit);
        assertEquals(1, page.total);
    }

    @Test
    public void serverInfoIsOneResult() throws Exception {
        SelveVelMode$ServerInfoV2 info = new ServerInfoClient(RuntimeEnvironment.getApplication())
                .getServerInfo(server.getHost(), server.getPort(), "guest");

        assertEquals("Stand-in Media Server", info.deviceName);
        assertEquals("32082", info.tcpPort);
        assertEquals("32081", info.vtxPort);
    }

    @Test
    public void errorReplyGivesNoResponse() throws Exception {
        // The call names no episode, so the server answers with an error instead of a result.
        JsonRpcConnection connection = JsonRpcConnection.getInstance();
        connection.setUsername("guest");
        connection.setHost(server.getHost(), server.getPort());

        assertNull(connection.sendRequest(new VideoLibrary$GetEpisodeDetails().getRequest()));
    }

    @Test
    public void deadServerIsAnIOException() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        try {
            new ServerInfoClient(RuntimeEnvironment.getApplication()).getServerInfo("127.0.0.1", port, "guest");
            fail("a server that is gone must fail");
        } catch (IOException expected) {
            // ErrorHandlerRunnable sends the user to the reconnect screen on an IOException.
        }
    }

    @Test(expected = NotConnectedException.class)
    public void noServerSetIsNotConnected() throws Exception {
        JsonRpcConnection connection = JsonRpcConnection.getInstance();
        connection.setHost(null, 0);
        connection.sendRequest(new SelveVel$GetFabUserInfo().getRequest());
    }
}
