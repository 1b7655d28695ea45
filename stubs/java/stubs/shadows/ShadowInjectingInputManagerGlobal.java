/*
 * Stand-in for the device's input system (android.hardware.input.InputManagerGlobal
 * .injectInputEvent, reached through Instrumentation.sendKeySync / sendKeyDownUpSync /
 * sendStringSync): an injected event goes to the app's focused window, as the box delivers an
 * injected key to the window in front. Play-to's ControlPlay "key" and "keyText" inject this way.
 * Everything else is Robolectric's own ShadowInputManagerGlobal.
 */
package stubs.shadows;

import android.hardware.input.InputManagerGlobal;
import android.view.InputEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputManagerGlobal;
import org.robolectric.shadows.ShadowUiAutomation;

@Implements(value = InputManagerGlobal.class, isInAndroidSdk = false)
public class ShadowInjectingInputManagerGlobal extends ShadowInputManagerGlobal {

    @Implementation
    protected boolean injectInputEvent(InputEvent event, int mode) {
        return ShadowUiAutomation.injectInputEvent(event);
    }
}
