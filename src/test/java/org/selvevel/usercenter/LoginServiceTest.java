package org.selvevel.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
 * Sign-in, top-up and licence through LoginService and the login states it publishes to its
 * observers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginServiceTest {

    private MediaServer server;
    private ServiceController<LoginService> controller;
    private final List<Integer> states = new CopyOnWriteArrayList<Integer>();
    private final Observer observer = new Observer() {
        @Override
        public void update(int state) {
            states.add(state);
        }
    };

    @Before
    public void start() throws Exception {
        server = MediaServer.start(0);
        controller = Robolectric.buildService(LoginService.class).create();
        LoginSubjectImpl.getInstance().rigisterObserver(observer);
    }

    @After
    public void stop() {
        LoginSubjectImpl.getInstance().removeObserver(observer);
        controller.destroy();
        server.stop();
    }

    private Intent login(String user, String password) {
        Intent intent = new Intent(LoginService.ACTION_LOGING);
        intent.putExtra(LoginService.SERVER_IP, server.getHost());
        intent.putExtra(LoginService.SERVER_PORT, String.valueOf(server.getPort()));
        intent.putExtra(LoginService.CLIENT_NAME, "Room 1");
        intent.putExtra(LoginService.USERNAME_DATA, user);
        intent.putExtra(LoginService.PASSWARD_DATA, password);
        return intent;
    }

    /** The last state published, once the sign-in has ended (a state other than LOGING). */
    private int awaitResult() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            if (!states.isEmpty() && states.get(states.size() - 1) != LoginService.LOGING) {
                break;
            }
            Thread.sleep(10);
        }
        return states.get(states.size() - 1);
    }

    @Test
    public void guestSignsIn() throws Exception {
        controller.withIntent(login("guest", "guest123")).startCommand(0, 1);

        assertEquals(LoginService.LOGING, (int) states.get(0));
        assertEquals(LoginService.LOGIN_SUCESS, awaitResult());
        assertEquals(LoginService.LOGIN_SUCESS, controller.get().getLogiState());
        assertEquals("guest", controller.get().getUserInfo().username);
    }

    @Test
    public void wrongPasswordGivesTheUserOrPasswordCode() throws Exception {
        controller.withIntent(login("guest", "not-the-password")).startCommand(0, 1);

        assertEquals(LoginService.LOGIN_ERROR_USER_OR_PASS, awaitResult());
        assertEquals(JNIRenterixUtils.AppErr_Theaterbar_Login_UserOrPasswordError,
                JNIRenterixUtils.getLoginResult());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        controller.withIntent(login("guest", "")).startCommand(0, 1);

        assertEquals(LoginService.LOGIN_ERROR_PASSWORD_NULL, (int) states.get(0));
    }

    @Test
    public void unreachableServerGivesTheNetworkCode() throws Exception {
        Intent intent = login("guest", "guest123");
        server.stop();
        controller.withIntent(intent).startCommand(0, 1);

        assertEquals(LoginService.LOGIN_ERROR_NETWORK, awaitResult());
        server = MediaServer.start(0);
    }

    @Test
    public void topUpIsRefusedAndNoLicenceIsGranted() throws Exception {
        Intent intent = new Intent(LoginService.ACTION_TOPUPBYKEY);
        intent.putExtra(LoginService.TOPUP_DATA, "0000-1111-2222");
        controller.withIntent(intent).startCommand(0, 1);

        assertEquals(LoginService.LOGIN_ERROR_USER_OR_PASS, awaitResult());
        int type = JNIRenterixUtils.getLicenseType();
        assertTrue(type < JNIRenterixUtils.LicenseType_Free || type > JNIRenterixUtils.LicenseType_Flash);
        assertFalse(JNIRenterixUtils.isFunctionAvailable(JNIRenterixUtils.SUPPORT_BD_NAV));
        assertFalse(JNIRenterixUtils.isFunctionAvailable(JNIRenterixUtils.SUPPORT_HD_AUDIO));
        assertEquals(null, controller.get().getLicenseInfo());
    }
}
