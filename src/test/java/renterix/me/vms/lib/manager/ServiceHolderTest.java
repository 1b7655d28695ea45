package renterix.me.vms.lib.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jsonrpc.api.call.model.VideoModel$MovieDetail;
import jsonrpc.api.result.MoviePage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ApiTask;
import renterix.me.vms.lib.rpc.callback.MovieApi;
import renterix.me.vms.lib.util.PlayerSession;
import stubs.server.MediaServer;

/**
 * A screen's request as the app makes it: a manager from ServiceHolder runs the request on its
 * worker thread against the media-server stand-in and hands the filled ApiTask, or the error, to
 * the screen's TaskExecutor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceHolderTest {

    /** The screen's side: collects what the manager posts or reports. */
    static final class Screen implements TaskExecutor {
        final CountDownLatch done = new CountDownLatch(1);
        final List<Runnable> posted = new ArrayList<Runnable>();
        Exception error;
        String errorTag;

        @Override
        public void post(Runnable task) {
            posted.add(task);
            task.run();
            done.countDown();
        }

        @Override
        public void onError(Exception error, String threadTag) {
            this.error = error;
            this.errorTag = threadTag;
            done.countDown();
        }

        void await() throws InterruptedException {
            assertTrue("no answer from the manager", done.await(10, TimeUnit.SECONDS));
        }
    }

    static final class Holder<T> extends ApiTask<T> {
        boolean ran;

        @Override
        public void run() {
            ran = true;
        }
    }

    private MediaServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The box is on wifi: the clients refuse to send without wifi or ethernet. The stand-in
        // networks get the type names a device gives them.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ReflectionHelpers.setField(cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), "mTypeName", "MOBILE");
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        server = MediaServer.start(0);
        useServer(server.getHost(), server.getPort());
    }

    @After
    public void tearDown() {
        ServiceHolder.releaseMovieService();
        server.stop();
    }

    private static void useServer(String ip, int port) {
        ServerInfo info = new ServerInfo(null, "Stand-in", null, null, ip, port, null, "vms", null, null, 0,
                "uuid-1", "1", "http", null, null, null);
        PlayerSession.getInstance().setMediaSource(info);
        PlayerSession.getInstance().setSourcePath("guest");
    }

    @Test
    public void filmsOfALibraryArriveAsOnePage() throws Exception {
        Screen screen = new Screen();
        Holder<MoviePage> task = new Holder<MoviePage>();
        MovieApi movies = ServiceHolder.getMovieService(context, screen);

        // Library 1, sorted by title (sort id 2) ascending (order 1), items 0 to 4.
        movies.fetchMovieFilesEx(task, 1, 2, 1, 0, 4, null, 0, true);
        screen.await();

        assertNull(screen.error);
        assertEquals(1, screen.posted.size());
        assertTrue(task.ran);
        MoviePage page = task.result;
        assertNotNull(page);
        assertEquals(4, page.movies.size());
        assertEquals("Bakery on Rue Verte", page.movies.get(0).title);
        assertEquals("Orbit of Glass", page.movies.get(3).title);
        // As the film grid reads a page: where it starts, where it ends, how many there are.
        assertEquals(0, page.total);
        assertEquals(4, page.offset);
        assertEquals(6, page.limit);
    }

    @Test
    public void aFilmsDetailArrives() throws Exception {
        Screen screen = new Screen();
        Holder<VideoModel$MovieDetail> task = new Holder<VideoModel$MovieDetail>();

        ServiceHolder.getMovieService(context, screen).fetchMovieDetail(task, 103);
        screen.await();

        assertNull(screen.error);
        assertTrue(task.ran);
        assertNotNull(task.result);
        assertEquals("Late Train to Lyon", task.result.title);
    }

    @Test
    public void aServerThatDoesNotAnswerReachesOnErrorWithTheRequestsTag() throws Exception {
        int closedPort;
        ServerSocket socket = new ServerSocket(0);
        closedPort = socket.getLocalPort();
        socket.close();
        useServer("127.0.0.1", closedPort);

        Screen screen = new Screen();
        Holder<VideoModel$MovieDetail> task = new Holder<VideoModel$MovieDetail>();
        ServiceHolder.getMovieService(context, screen).fetchMovieDetail(task, 103);
        screen.await();

        assertTrue(screen.posted.isEmpty());
        assertEquals("getMovieDetail", screen.errorTag);
        assertTrue(screen.error instanceof IOException);
        assertNull(task.result);
    }

    @Test
    public void withoutWifiOrEthernetNothingIsSentAndTheErrorIsReported() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)).setConnectionStatus(NetworkInfo.State.DISCONNECTED);

        Screen screen = new Screen();
        Holder<MoviePage> task = new Holder<MoviePage>();
        ServiceHolder.getMovieService(context, screen).fetchMovieFiles(task, 1, 2, 1, 0, 4, null);
        screen.await();

        assertTrue(screen.posted.isEmpty());
        assertEquals("getMovies", screen.errorTag);
        assertTrue(screen.error instanceof NetworkException);
    }
}
