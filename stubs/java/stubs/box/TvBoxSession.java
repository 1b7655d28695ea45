/*
 * Stand-in for a TV box in a movie-bar room with its remote control: one session of the box, hosted
 * by Robolectric. It starts the media-server stand-in (stubs.server.MediaServer, port from
 * stubs.server.port, default 32080) and points the discovery stand-in (stubs.shadows.ShadowNewSsdp,
 * setting stubs.ssdp.servers) at it, launches the app through the manifest's Application and its
 * launcher activity (stubs.box.Box follows what the app starts and keeps the clock running), then
 * reads one command a line from standard input and after each prints the screen.
 * Run by stubs.box.TvBox (the README's start command); not a test (surefire does not pick it up).
 *
 * Commands: remote keys up, down, left, right, ok, back, menu, home, search, 0-9 or any KeyEvent
 * name (several on one line are pressed in turn); text WORDS (typed by the input method into the
 * focused field); wait N (N seconds of box time); shot FILE (PNG of the screen); room STATE
 * [movieid ID | duration SECONDS] [3d] [from ROOM] [oid ORDER] and notify CODE (the venue's side, on the
 * stand-in server); network ethernet|wifi|none (plug or unplug the box); launch (bring the app back
 * after home); playto JSON or METHOD (stubs.box.PlayToPhone sends it as a phone would and prints
 * what the box sends back); intent broadcast|service|activity ACTION|- [COMPONENT] [key=value |
 * key:int=N | key:bool=true|false ...] (an intent as another app on the box sends it); screen;
 * help; quit.
 * Settings (system properties): stubs.server.port, stubs.ssdp.servers, stubs.box.ip (the box the
 * venue commands address; default every box the server knows), stubs.box.network (the link at
 * the start: ethernet, wifi or none), stubs.box.settle (ms of real time a
 * command may take to settle, default 10000), stubs.box.log (stderr: the app's log to stderr),
 * stubs.box.storage (a folder that keeps the box's storage between runs: what the app saved is put
 * back before it starts and kept again when the session ends).
 */
package stubs.box;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;

import stubs.server.MediaServer;
import stubs.shadows.ShadowNewSsdp;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TvBoxSession.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class TvBoxSession {

    /** The box's screen: a 1280x720 television. */
    public static final String SCREEN = "w1280dp-h720dp-land-television-mdpi";

    static final String EOF = "\u0000eof";

    private final PrintStream out = System.out;

    @Test
    public void run() throws Exception {
        if ("stderr".equals(System.getProperty("stubs.box.log"))) {
            ShadowLog.stream = System.err;
        } else if ("stdout".equals(System.getProperty("stubs.box.log"))) {
            ShadowLog.stream = System.out;
        }
        long settle = Long.getLong("stubs.box.settle", 10000L);
        MediaServer server = MediaServer.start();
        if (System.getProperty(ShadowNewSsdp.SERVERS_PROPERTY) == null) {
            System.setProperty(ShadowNewSsdp.SERVERS_PROPERTY, server.getHost() + ":" + server.getPort());
        }
        out.println("box: media server at " + server.getBaseUrl() + "; discovery finds "
                + System.getProperty(ShadowNewSsdp.SERVERS_PROPERTY) + "; type help for the commands");
        BlockingQueue<String> lines = readStdin();
        // The box's storage (the app's data folder and the external storage) as the last run left it.
        String storage = System.getProperty("stubs.box.storage");
        File[] dirs = {RuntimeEnvironment.getApplication().getDataDir(), Environment.getExternalStorageDirectory()};
        if (storage != null) {
            copy(new File(storage, "data"), dirs[0]);
            copy(new File(storage, "external"), dirs[1]);
        }
        Box box = new Box();
        try {
            box.launch();
            // The first screen is printed right after the start (the splash, unless the host was
            // slower than the splash's own wait).
            box.pass(200, true);
            print(box);
            while (true) {
                String line = lines.poll(50, TimeUnit.MILLISECONDS);
                if (line == null) {
                    box.pass(50, true);
                    continue;
                }
                if (line == EOF) {
                    break;
                }
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                out.println("> " + line);
                if (line.equals("quit") || line.equals("exit")) {
                    break;
                }
                try {
                    if (!command(box, server, line)) {
                        continue;
                    }
                } catch (Exception e) {
                    out.println("box: " + e);
                }
                box.settle(settle);
                print(box);
            }
        } finally {
            server.stop();
            if (storage != null) {
                keep(dirs[0], new File(storage, "data"));
                keep(dirs[1], new File(storage, "external"));
                out.println("box: storage kept in " + new File(storage).getAbsolutePath());
            }
            out.flush();
        }
    }

    /** Runs one command; false when there is no screen to print. */
    private boolean command(Box box, MediaServer server, String line) throws Exception {
        String[] w = line.split("\\s+");
        String rest = line.length() > w[0].length() ? line.substring(w[0].length()).trim() : "";
        switch (w[0].toLowerCase()) {
            case "help":
                out.println("keys: up down left right ok back menu home search 0-9 or a KeyEvent name"
                        + " (several on a line)\ntext WORDS | wait SECONDS | shot FILE.png | room STATE"
                        + " [movieid ID | duration SECONDS] [3d] [from ROOM] [oid ORDER] (" + String.join("/", MediaServer.STATES)
                        + ") | notify CODE | network ethernet|wifi|none | launch | screen"
                        + " | playto JSON|METHOD (a phone's play-to message; alone: what the phone got since)"
                        + " | intent broadcast|service|activity ACTION|- [COMPONENT] [key=value key:int=N key:bool=B ...]"
                        + " | quit");
                return false;
            case "text":
                box.type(rest);
                return true;
            case "wait":
                box.waitSeconds(Double.parseDouble(rest.isEmpty() ? "1" : rest));
                return true;
            case "shot":
                out.println("box: saved " + box.shot(rest.isEmpty() ? "screen.png" : rest).getAbsolutePath());
                return true;
            case "room":
                room(server, w);
                return true;
            case "notify":
                server.queueNotice(System.getProperty(Box.IP_PROPERTY), Integer.parseInt(w[1]));
                out.println("box: notice " + w[1] + " queued on the server");
                return true;
            case "launch":
                box.launch();
                return true;
            case "network":
                box.network(rest.isEmpty() ? "ethernet" : rest);
                return true;
            case "screen":
                return true;
            case "playto":
                PlayToPhone.command(rest, out);
                return true;
            case "intent":
                intent(box, rest);
                return true;
            default:
                break;
        }
        for (String k : w) {
            if (Box.keyCode(k) == KeyEvent.KEYCODE_UNKNOWN) {
                out.println("box: unknown command or key: " + k + " (type help)");
                return false;
            }
        }
        for (String k : w) {
            box.press(Box.keyCode(k));
        }
        return true;
    }

    private void room(MediaServer server, String[] w) {
        String state = w.length > 1 ? w[1] : "";
        String mode = "";
        int movieId = 0;
        long duration = 0;
        boolean is3d = false;
        String from = "0";
        int orderId = 0;
        for (int i = 2; i < w.length; i++) {
            if (w[i].equals("movieid") && i + 1 < w.length) {
                mode = "movieid";
                movieId = Integer.parseInt(w[++i]);
            } else if (w[i].equals("duration") && i + 1 < w.length) {
                mode = "duration";
                duration = Long.parseLong(w[++i]);
            } else if (w[i].equals("3d")) {
                is3d = true;
            } else if (w[i].equals("from") && i + 1 < w.length) {
                from = w[++i];
            } else if (w[i].equals("oid") && i + 1 < w.length) {
                orderId = Integer.parseInt(w[++i]);
            }
        }
        server.setRoomState(System.getProperty(Box.IP_PROPERTY), state, mode, movieId, duration, is3d, from, orderId);
        out.println("box: room state " + state + " set on the server");
    }

    /** `intent KIND ACTION|- [COMPONENT] [EXTRAS]`: sends the intent as another app on the box would. */
    private void intent(Box box, String rest) throws Exception {
        Matcher m = Pattern.compile("(?:[^\\s\"]+|\"[^\"]*\")+").matcher(rest);
        List<String> w = new ArrayList<String>();
        while (m.find()) {
            w.add(m.group());
        }
        if (w.size() < 2) {
            out.println("box: intent broadcast|service|activity ACTION|- [COMPONENT] [key=value ...]");
            return;
        }
        Intent intent = new Intent();
        if (!w.get(1).equals("-")) {
            intent.setAction(w.get(1));
        }
        for (int i = 2; i < w.size(); i++) {
            String word = w.get(i);
            int eq = word.indexOf('=');
            if (eq < 0) {
                // The component: a class of the app's manifest, by its full or simple name.
                intent.setComponent(component(box, word));
                continue;
            }
            String key = word.substring(0, eq);
            String value = word.substring(eq + 1).replace("\"", "");
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        switch (w.get(0)) {
            case "broadcast":
                box.getApplication().sendBroadcast(intent);
                break;
            case "service":
                box.getApplication().startService(intent);
                break;
            case "activity":
                box.startActivity(intent);
                break;
            default:
                out.println("box: intent broadcast, service or activity, not " + w.get(0));
                return;
        }
        out.println("box: sent " + w.get(0) + " " + intent.toUri(0));
    }

    private static ComponentName component(Box box, String name) throws Exception {
        PackageManager pm = box.getApplication().getPackageManager();
        PackageInfo info = pm.getPackageInfo(box.getApplication().getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS);
        for (ComponentInfo[] list : new ComponentInfo[][] {info.activities, info.services, info.receivers}) {
            for (int i = 0; list != null && i < list.length; i++) {
                if (list[i].name.equals(name) || list[i].name.endsWith("." + name)) {
                    return new ComponentName(list[i].packageName, list[i].name);
                }
            }
        }
        throw new IllegalArgumentException("the app's manifest has no " + name);
    }

    /** Keeps the folder as it is now in another (what was kept there before goes). */
    private static void keep(File from, File to) throws IOException {
        if (to.isDirectory()) {
            try (Stream<Path> paths = Files.walk(to.toPath())) {
                paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        copy(from, to);
    }

    /** Copies the folder's contents over into another, replacing what is there under the same names. */
    private static void copy(File from, File to) throws IOException {
        if (!from.isDirectory()) {
            return;
        }
        try (Stream<Path> paths = Files.walk(from.toPath())) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path target = to.toPath().resolve(from.toPath().relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private void print(Box box) {
        out.print(box.report());
        out.println("---");
        out.flush();
    }

    private static BlockingQueue<String> readStdin() {
        final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
        Thread t = new Thread(() -> {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
                String line;
                while ((line = in.readLine()) != null) {
                    lines.add(line);
                }
            } catch (Exception ignored) {
            }
            lines.add(EOF);
        }, "box-remote");
        t.setDaemon(true);
        t.start();
        return lines;
    }
}
