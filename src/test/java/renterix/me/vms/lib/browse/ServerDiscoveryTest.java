package renterix.me.vms.lib.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.pellador.newssdp.NewSsdp;
import cn.pellador.newssdp.NewSsdp.SStateInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import stubs.server.MediaServer;

/**
 * Server discovery as the app runs it: NewSsdpService starts SsdpBrowser, the discovery reports
 * the media server it finds, and the app's listeners receive it through EventBus.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerDiscoveryTest {

    private MediaServer server;
    private ServiceController<NewSsdpService> service;
    private final List<String> events = new ArrayList<String>();
    private final List<SStateInfo> found = new ArrayList<SStateInfo>();
    private final ServerEventListener listener = new ServerEventListener() {
        @Override
        public void onServerEvent(String event, SStateInfo info) {
            events.add(event);
            found.add(info);
        }
    };

    @Before
    public void startServer() throws Exception {
        server = MediaServer.start(0);
        System.setProperty("stubs.ssdp.servers", "127.0.0.1:" + server.getPort());
        EventBus.getInstance().register(listener);
    }

    @After
    public void stop() {
        EventBus.getInstance().unregister(listener);
        if (service != null) {
            service.destroy();
        }
        System.clearProperty("stubs.ssdp.servers");
        server.stop();
    }

    @Test
    public void discoveryListsTheServerAndTheBrowserReceivesIt() throws Exception {
        service = Robolectric.buildService(NewSsdpService.class).create();

        long end = System.currentTimeMillis() + 20000;
        while (found.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("refresh.find.vmsserver", events.get(0));
        SStateInfo info = found.get(0);
        assertEquals("127.0.0.1", info.service_hostip_);
        assertEquals(String.valueOf(server.getPort()), info.service_hostport_);
        assertEquals("Stand-in Media Server", info.device_name_);
        assertTrue(info.IsLegal());

        List<SStateInfo> list = NewSsdp.getServersList();
        assertEquals(1, list.size());
        SStateInfo selected = NewSsdp.selectServer(0, null);
        assertNotNull(selected);
        assertEquals(info.device_uuid_, selected.device_uuid_);
    }

    @Test
    public void aServerThatIsDownIsNotListed() throws Exception {
        server.stop();
        service = Robolectric.buildService(NewSsdpService.class).create();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(events.isEmpty());
        assertTrue(NewSsdp.getServersList().isEmpty());
        assertEquals(null, NewSsdp.selectServer(0, null));
        server = MediaServer.start(0);
    }
}
