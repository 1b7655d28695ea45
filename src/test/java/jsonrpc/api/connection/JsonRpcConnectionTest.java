/*
 * Each test starts a MediaServer and points the shared JsonRpcConnection at it as user "guest". It
 * builds a call object and sends its request. It then feeds the ObjectNode reply to the call's
 * setResponse before reading getResult or getResults. The tests cover paging with limits, search,
 * room state set from the client and from the server side, a refused state, add-client codes, an
 * unknown method and an unknown user.
 */
package jsonrpc.api.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;

import jsonrpc.api.call.Limit$Limits;
import jsonrpc.api.call.SelveVel$GetAuthUserInfo;
import jsonrpc.api.call.TheaterBar$AddClient;
import jsonrpc.api.call.TheaterBar$GetClientState;
import jsonrpc.api.call.TheaterBar$SetClientState;
import jsonrpc.api.call.VideoLibrary$GetActors;
import jsonrpc.api.call.VideoLibrary$Search;
import jsonrpc.api.call.model.ListModel$Limits;
import jsonrpc.api.call.model.ListModel$LimitsReturned;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.call.model.SelveVelMode$ClientState;
import jsonrpc.api.call.model.VideoModel$ActorDetail;
import jsonrpc.api.call.model.VideoModel$SearchModle;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.MediaServer;

/**
 * The app's JSON-RPC calls sent through JsonRpcConnection to the media-server stand-in, and their
 * replies read back by the calls' own parsers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonRpcConnectionTest {

    /**
     * One client ip for every room-state call, so each set and get addresses the same room.
     */
    private static final String BOX = "10.1.2.3";

    private MediaServer server;
    private JsonRpcConnection connection;

    @Before
    public void startServer() throws Exception {
        server = MediaServer.start(0);
        // The connection is a singleton, so every test points it at its own server again and
        // resets the user, undoing any earlier setHost or setUsername, such as the "nobody" user
        // set below.
        connection = JsonRpcConnection.getInstance();
        connection.setHost(server.getHost(), server.getPort());
        connection.setUsername("guest");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void actorListIsFilteredAndPaged() throws Exception {
        // Limits(1, 3) asks for indexes 1 up to 3. Of the eight actors sorted by name, the reply
        // holds the two at indexes 1 and 2 and echoes start 1, end 3 and total 8.
        VideoLibrary$GetActors call = new VideoLibrary$GetActors("movie", "", 1, new ListModel$Limits(1, 3),
                new ListModel$Sort(false, "name", "ascending"));
        ObjectNode response = connection.sendRequest(call.getRequest());
        call.setResponse(response);
        // The paging numbers come in the same reply, so a separate Limit$Limits parser reads them
        // from the one response.
        Limit$Limits limits = new Limit$Limits();
        limits.setResponse(response);

        ArrayList<VideoModel$ActorDetail> actors = call.getResults();
        assertEquals(2, actors.size());
        assertEquals("Bea Lindqvist", actors.get(0).name);
        assertEquals("Claire Dumas", actors.get(1).name);
        ListModel$LimitsReturned returned = limits.getResult();
        assertEquals(8, returned.total.intValue());
        assertEquals(1, returned.start.intValue());
        assertEquals(3, returned.end.intValue());
    }

    @Test
    public void searchFindsTitlesAndTheirKind() throws Exception {
        // "all" searches every kind, and each match comes back with its kind in type.
        VideoLibrary$Search call = new VideoLibrary$Search("keeper", "all", null, null, null);
        call.setResponse(connection.sendRequest(call.getRequest()));

        ArrayList<VideoModel$SearchModle> results = call.getResults();
        assertEquals(1, results.size());
        assertEquals("The Lighthouse Keeper", results.get(0).name);
        assertEquals("movie", results.get(0).type);
    }

    @Test
    public void stateSetByTheBoxAndByTheVenueIsReadBack() throws Exception {
        TheaterBar$SetClientState set = new TheaterBar$SetClientState(BOX, "playing", "vidonbox", null);
        // sendRequestTo names host, port and user itself instead of using the connection's
        // settings.
        set.setResponse(connection.sendRequestTo(set.getRequest(), server.getHost(), server.getPort(), "guest"));
        assertTrue((Boolean) set.getResult());
        assertEquals("playing", readState().cmd);

        // Changes the room on the server side without a JSON-RPC call, so the next read must show
        // the server's own state.
        server.setRoomState(BOX, "serve", "movieid", 104, 7260, true, "0");
        SelveVelMode$ClientState state = readState();
        assertEquals("serve", state.cmd);
        assertEquals("movieid", state.mode);
        assertEquals(104, state.movieId);
        assertEquals("1", state.is3d);
    }

    @Test
    public void unknownRoomStateIsRefused() throws Exception {
        // "dancing" is not a state the server accepts, so the set answers false and the room keeps
        // its starting "free" state.
        TheaterBar$SetClientState set = new TheaterBar$SetClientState(BOX, "dancing", "vidonbox", null);
        set.setResponse(connection.sendRequest(set.getRequest()));
        assertFalse((Boolean) set.getResult());
        assertEquals("free", readState().cmd);
    }

    @Test
    public void addClientAnswersTheCodesTheAppHandles() throws Exception {
        // The first add of an ip answers 0 and repeating it answers 2105011. Another ip under the
        // same name answers 1003.
        assertEquals(0, addClient("10.1.2.3", "Room 1"));
        assertEquals(2105011, addClient("10.1.2.3", "Room 1"));
        assertEquals(1003, addClient("10.1.2.4", "Room 1"));
    }

    @Test
    public void unknownMethodGivesNoResponse() throws Exception {
        // A bare JSON-RPC 2.0 request for a method the server does not know. The error reply
        // yields null rather than an exception.
        ObjectNode request = new ObjectMapper().createObjectNode();
        request.put("jsonrpc", "2.0");
        request.put("id", 1);
        request.put("method", "TheaterBar.NoSuchMethod");
        assertNull(connection.sendRequest(request));
    }

    @Test(expected = AuthenticationException.class)
    public void unknownUserIsAnAuthenticationFailure() throws Exception {
        // Switching the user after setUp makes the server refuse the call, which surfaces as
        // AuthenticationException.
        connection.setUsername("nobody");
        connection.sendRequest(new SelveVel$GetAuthUserInfo().getRequest());
    }

    /**
     * getResult returns Object, so the cast relies on the get call having parsed a ClientState.
     */
    private SelveVelMode$ClientState readState() throws Exception {
        TheaterBar$GetClientState get = new TheaterBar$GetClientState(BOX);
        get.setResponse(connection.sendRequest(get.getRequest()));
        return (SelveVelMode$ClientState) get.getResult();
    }

    private int addClient(String ip, String name) throws Exception {
        TheaterBar$AddClient call = new TheaterBar$AddClient(ip, name);
        call.setResponse(connection.sendRequest(call.getRequest()));
        // The add-client result arrives as an Integer code.
        return (Integer) call.getResult();
    }
}
