/*
 * Stand-in for the TV box the app runs on: the start. Runs one box session (stubs.box.TvBoxSession)
 * under Robolectric, which stands in for the Android device; the README's start command (./box)
 * runs this main with the test class path. Standard input is the remote control.
 */
package stubs.box;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class TvBox {

    private TvBox() {
    }

    public static void main(String[] args) {
        java.util.List<String> missing = BoxRunner.missingStartClasses();
        if (!missing.isEmpty()) {
            System.err.println("box: the app does not start yet: these classes of the manifest do not compile "
                    + "(the build leaves them out): " + missing);
            System.exit(2);
        }
        Result result = new JUnitCore().run(Request.method(TvBoxSession.class, "run"));
        for (Failure f : result.getFailures()) {
            System.err.println("box: " + f.getTrace());
        }
        System.out.flush();
        // The app's own threads (timers, discovery) would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
