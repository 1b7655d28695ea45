/*
 * Stand-in for the device's input system (android.hardware.input.InputManagerGlobal
 * .injectInputEvent, reached through Instrumentation.sendKeySync / sendKeyDownUpSync /
 * sendStringSync): an injected event goes to the app's focused window on the main thread, as the
 * box delivers an injected key to the window in front; the injecting thread waits for it (at most
 * 10 s). HOME is the system's key: it brings the box's home screen to the front, as the device
 * does. Play-to's ControlPlay "key" and "keyText" inject this way.
 * Everything else is Robolectric's own ShadowInputManagerGlobal.
 */
package stubs.shadows;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import android.content.Intent;
import android.hardware.input.InputManagerGlobal;
import android.os.Handler;
import android.os.Looper;
import android.view.InputEvent;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputManagerGlobal;
import org.robolectric.shadows.ShadowUiAutomation;

@Implements(value = InputManagerGlobal.class, isInAndroidSdk = false)
public class ShadowInjectingInputManagerGlobal extends ShadowInputManagerGlobal {

    @Implementation
    protected boolean injectInputEvent(final InputEvent event, int mode) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return deliver(event);
        }
        FutureTask<Boolean> delivery = new FutureTask<Boolean>(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return deliver(event);
            }
        });
        new Handler(Looper.getMainLooper()).post(delivery);
        try {
            return delivery.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean deliver(InputEvent event) {
        if (event instanceof KeyEvent && ((KeyEvent) event).getKeyCode() == KeyEvent.KEYCODE_HOME) {
            if (((KeyEvent) event).getAction() == KeyEvent.ACTION_UP) {
                RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            return true;
        }
        return ShadowUiAutomation.injectInputEvent(event);
    }
}
