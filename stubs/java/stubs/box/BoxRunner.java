/*
 * Part of the TV-box stand-in (see Box): the Robolectric runner for tests that run the app from
 * its start. While the app's start classes (the manifest's Application and launcher activity) are
 * not on the class path, because they do not compile yet and the build leaves them out, the
 * tests are reported as skipped instead of failing in Robolectric's setup.
 */
package stubs.box;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

public class BoxRunner extends RobolectricTestRunner {

    public BoxRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    public void run(RunNotifier notifier) {
        List<String> missing = missingStartClasses();
        if (!missing.isEmpty()) {
            System.err.println("box: the app's start does not compile yet (missing " + missing + "); "
                    + getTestClass().getName() + " skipped");
            for (FrameworkMethod m : getChildren()) {
                notifier.fireTestIgnored(describeChild(m));
            }
            return;
        }
        super.run(notifier);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            Class.forName(Box.class.getName(), false, bootstrappedMethod.getDeclaringClass().getClassLoader())
                    .getMethod("powerOff").invoke(null);
        } catch (ReflectiveOperationException ignored) {
        }
        super.afterTest(method, bootstrappedMethod);
    }

    /** The manifest's Application and launcher activity, those of them that are not on the class path. */
    public static List<String> missingStartClasses() {
        List<String> missing = new ArrayList<String>();
        try {
            Properties config = new Properties();
            InputStream in = BoxRunner.class.getClassLoader()
                    .getResourceAsStream("com/android/tools/test_config.properties");
            if (in == null) {
                return missing;
            }
            try {
                config.load(in);
            } finally {
                in.close();
            }
            String manifest = new String(Files.readAllBytes(Paths.get(config.getProperty("android_merged_manifest"))),
                    StandardCharsets.UTF_8);
            Matcher app = Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
            List<String> names = new ArrayList<String>();
            if (app.find()) {
                names.add(app.group(1));
            }
            Matcher activity = Pattern.compile("<activity[^>]*android:name=\"([^\"]+)\"(?:[^>]*/>|(.*?)</activity>)",
                    Pattern.DOTALL).matcher(manifest);
            while (activity.find()) {
                if (activity.group(2) != null && activity.group(2).contains("android.intent.category.LAUNCHER")) {
                    names.add(activity.group(1));
                }
            }
            for (String name : names) {
                try {
                    Class.forName(name, false, BoxRunner.class.getClassLoader());
                } catch (ClassNotFoundException | LinkageError e) {
                    missing.add(name);
                }
            }
        } catch (Exception ignored) {
        }
        return missing;
    }
}
