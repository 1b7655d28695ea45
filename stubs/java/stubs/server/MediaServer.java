/*
 * Stand-in for the venue's media server that the app talks to on the local network (the real one
 * cannot be had here). It serves JSON-RPC 2.0 at POST /jsonrpc, images at GET /image/<encoded path>,
 * files at GET /download/<name>, log packages at POST /log (kept, see getLogs), play records at
 * POST /play/create_bar (kept, see getPlayRecords) and the bar's cloud
 * calls at /bar.php?m=…&a=…, all from the library
 * file stubdata/library.json (stubs/data) and its images and music. It binds 127.0.0.1 on the port
 * of the system property stubs.server.port (default 32080). Tests and the TV-box start run it
 * in-process and change the venue's side through the small API below (room state, notices, events).
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public final class MediaServer {

    public static final String PORT_PROPERTY = "stubs.server.port";
    /** Optional folder to read the data from instead of the class path's stubdata/. */
    public static final String DATA_PROPERTY = "stubs.server.data";
    public static final int DEFAULT_PORT = 32080;

    /** The room states a box can be in. */
    public static final List<String> STATES = Arrays.asList("free", "serve", "playing", "toclean", "cleaning");

    /** Result codes of sign-in (JNIRenterixUtils: AppErr_Normal, AppErr_Theaterbar_Login_UserOrPasswordError). */
    public static final int LOGIN_OK = 0;
    public static final int LOGIN_BAD_USER_OR_PASSWORD = 1004;

    static final ObjectMapper MAPPER = new ObjectMapper();

    final JsonNode data;
    private final HttpServer http;
    private final ExecutorService executor;
    final JsonRpcMethods methods;

    /** One box (a client of the venue), keyed by its IP. */
    static final class Box {
        String name;
        String cmd = "free";
        String mode = "";
        String flag = "0";
        String from = "";
        int movieId;
        long duration;
        String fromRid = "0";
        String is3d = "0";
        String renterixId = "";
        int playerId;
        /** The venue's order for the room (the state's oid), 0 for none. */
        int orderId;
        String playToInfo;
        /** The skin the box last named to the cloud (orderapp/updateSkinSettings). */
        String cloudSkin;
        /** When the box's paid time by duration began (ms), for the countdown in the state extra. */
        long playingSince;
        final List<Integer> notices = new ArrayList<Integer>();
        final ArrayNode events = MAPPER.createArrayNode();
        ObjectNode report;
    }

    final Map<String, Box> boxes = new LinkedHashMap<String, Box>();
    /** Clients added by TheaterBar.AddClient: IP to device name. */
    final Map<String, String> clients = new LinkedHashMap<String, String>();
    /** Play history, newest first. */
    final List<ObjectNode> history = new ArrayList<ObjectNode>();
    /** Orders taken through the cloud calls; none is ever paid. */
    final List<ObjectNode> orders = new ArrayList<ObjectNode>();
    final List<String> waiterCalls = new ArrayList<String>();
    /** The log packages uploaded to /log, oldest first. */
    final List<JsonNode> logs = new ArrayList<JsonNode>();
    /** The play records posted to /play/create_bar, oldest first. */
    final List<JsonNode> playRecords = new ArrayList<JsonNode>();
    /** Files made on request (the log package), served at /download/<name>. */
    final Map<String, byte[]> generated = new LinkedHashMap<String, byte[]>();
    /** The last JSON-RPC requests: time, client and method. */
    final List<String> requestLog = new ArrayList<String>();
    /** Files the server saved beside the library's (a downloaded subtitle), by path; the player core stand-in reads them. */
    public static final List<String> SAVED = java.util.Collections.synchronizedList(new ArrayList<String>());
    String signedInUser;
    private int nextEventId = 1;

    private MediaServer(int port) throws IOException {
        data = MAPPER.readTree(new String(readData("library.json"), "UTF-8"));
        methods = new JsonRpcMethods(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new Handler());
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-media-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
    }

    /** Starts a server on the port the setting names (system property stubs.server.port, default 32080). */
    public static MediaServer start() throws IOException {
        return start(Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT));
    }

    /** Starts a server on the given port (0 = any free port). */
    public static MediaServer start(int port) throws IOException {
        MediaServer server = new MediaServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        SAVED.clear();
        http.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getHost() {
        return "127.0.0.1";
    }

    /** http://127.0.0.1:port, also the cloud base the server hands out (TheaterBar.GetPosUrl). */
    public String getBaseUrl() {
        return "http://" + getHost() + ":" + getPort();
    }

    // ---- the venue's side ------------------------------------------------------------------

    /**
     * Sets a box's room state, as the venue's front desk would. cmd is one of free, serve,
     * playing, toclean, cleaning; mode "movieid" (movieId = the film's idfile) or "duration"
     * (duration in seconds); fromRid the paying room or "0"; orderId the venue's order for the
     * room, 0 for none. A null clientIp sets every known box.
     */
    public synchronized void setRoomState(String clientIp, String cmd, String mode, int movieId, long duration,
                                          boolean is3d, String fromRid, int orderId) {
        if (!STATES.contains(cmd)) {
            throw new IllegalArgumentException("unknown room state " + cmd);
        }
        for (Box box : targets(clientIp)) {
            if ("playing".equals(cmd) && !"playing".equals(box.cmd)) {
                box.playingSince = System.currentTimeMillis();
            }
            box.cmd = cmd;
            box.mode = mode == null ? "" : mode;
            box.movieId = movieId;
            box.duration = duration;
            box.is3d = is3d ? "1" : "0";
            box.fromRid = fromRid == null ? "0" : fromRid;
            box.from = "venue";
            box.orderId = orderId;
        }
    }

    public void setRoomState(String clientIp, String cmd, String mode, int movieId, long duration,
                             boolean is3d, String fromRid) {
        setRoomState(clientIp, cmd, mode, movieId, duration, is3d, fromRid, 0);
    }

    public void setRoomState(String clientIp, String cmd) {
        setRoomState(clientIp, cmd, "", 0, 0, false, "0");
    }

    /**
     * Queues a notice code for a box (1 cloud info, 2 text ads, 3 carousel, 4 text message, 5 theme
     * video, 6 welcome UI, 7 text-ad setting, 8 logo and name, 9 change film, 10 change room, 11
     * stand-by ads). The box collects it with TheaterBar.GetNotifyState. A null clientIp queues it
     * for every known box.
     */
    public synchronized void queueNotice(String clientIp, int code) {
        for (Box box : targets(clientIp)) {
            box.notices.add(Integer.valueOf(code));
        }
    }

    /**
     * Adds an event ("sendboxlog" or "welcomeUI") to a box's state extra, asking for an answer
     * (response 1); the box answers a sendboxlog event with TheaterBar.ResponseNotify. Returns the
     * event id.
     */
    public synchronized int addEvent(String clientIp, String event) {
        int eid = nextEventId++;
        for (Box box : targets(clientIp)) {
            ObjectNode e = box.events.addObject();
            e.put("event", event);
            e.put("eid", eid);
            e.put("response", 1);
            e.put("request_id", eid);
        }
        return eid;
    }

    /** The state a box reads with TheaterBar.GetClinetState. */
    public synchronized ObjectNode getRoomState(String clientIp) {
        return methods.stateNode(box(clientIp));
    }

    /** The clients added so far: IP to device name. */
    public synchronized Map<String, String> getClients() {
        return new LinkedHashMap<String, String>(clients);
    }

    /** The play history, newest first. */
    public synchronized List<ObjectNode> getHistory() {
        return new ArrayList<ObjectNode>(history);
    }

    /** The player id a box registered (VtxTransfer.UpdatePlayerId); 0 for none or once invalidated. */
    public synchronized int getPlayerId(String clientIp) {
        Box box = boxes.get(clientIp);
        return box == null ? 0 : box.playerId;
    }

    /** The last UpdateBox report of a box (null before the first). */
    public synchronized ObjectNode getLastReport(String clientIp) {
        Box box = boxes.get(clientIp);
        return box == null ? null : box.report;
    }

    public synchronized List<ObjectNode> getOrders() {
        return new ArrayList<ObjectNode>(orders);
    }

    /** The rooms (rid) whose waiter was called through the cloud, oldest first. */
    public synchronized List<String> getWaiterCalls() {
        return new ArrayList<String>(waiterCalls);
    }

    /** The skin a box last named to the cloud (orderapp/updateSkinSettings); null before it did. */
    public synchronized String getCloudSkin(String clientIp) {
        Box box = boxes.get(clientIp);
        return box == null ? null : box.cloudSkin;
    }

    /** The play-to address a box published (SelveVel.SetClientInfo's value); null before it did. */
    public synchronized String getPlayToInfo(String clientIp) {
        Box box = boxes.get(clientIp);
        return box == null ? null : box.playToInfo;
    }

    /** The log packages the app uploaded, oldest first. */
    public synchronized List<JsonNode> getLogs() {
        return new ArrayList<JsonNode>(logs);
    }

    /** The play records the app pushed, oldest first. */
    public synchronized List<JsonNode> getPlayRecords() {
        return new ArrayList<JsonNode>(playRecords);
    }

    /**
     * Checks a sign-in against the accounts of the data file; the password comes as its md5 (hex),
     * as the app sends it. Returns LOGIN_OK or LOGIN_BAD_USER_OR_PASSWORD.
     */
    public synchronized int login(String user, String passwordMd5) {
        JsonNode account = account(user);
        if (account == null || passwordMd5 == null
                || !md5(account.path("password").asText()).equalsIgnoreCase(passwordMd5)) {
            return LOGIN_BAD_USER_OR_PASSWORD;
        }
        signedInUser = user;
        return LOGIN_OK;
    }

    /** The film or episode whose file is the given path (keys as in library.json), or null. */
    public JsonNode findFile(String path) {
        return methods.findByFile(path);
    }

    // ---- internals --------------------------------------------------------------------------

    synchronized Box box(String clientIp) {
        String key = clientIp == null ? "" : clientIp;
        Box box = boxes.get(key);
        if (box == null) {
            box = new Box();
            Box template = boxes.get("");
            if (template != null) {
                box.cmd = template.cmd;
                box.mode = template.mode;
                box.movieId = template.movieId;
                box.duration = template.duration;
                box.is3d = template.is3d;
                box.fromRid = template.fromRid;
                box.from = template.from;
                box.notices.addAll(template.notices);
                box.events.addAll(template.events);
            }
            boxes.put(key, box);
        }
        return box;
    }

    /** The boxes a venue-side change applies to: one, or every known box plus the template for new ones. */
    private List<Box> targets(String clientIp) {
        if (clientIp != null) {
            return Arrays.asList(box(clientIp));
        }
        box("");
        return new ArrayList<Box>(boxes.values());
    }

    JsonNode account(String user) {
        for (JsonNode a : data.path("accounts")) {
            if (a.path("userName").asText().equals(user)) {
                return a;
            }
        }
        return null;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A data file by its path relative to the data folder, or null when there is none. */
    static byte[] readData(String relative) throws IOException {
        if (relative.contains("..") || relative.startsWith("/")) {
            return null;
        }
        String dir = System.getProperty(DATA_PROPERTY);
        InputStream in;
        if (dir != null) {
            File f = new File(dir, relative);
            if (!f.isFile()) {
                return null;
            }
            in = new FileInputStream(f);
        } else {
            in = MediaServer.class.getClassLoader().getResourceAsStream("stubdata/" + relative);
            if (in == null) {
                return null;
            }
        }
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A data path as the app sends it (image://…/transform?… or plain, with or without a leading /). */
    static String dataPath(String decoded) throws IOException {
        String path = decoded;
        if (path.startsWith("image://")) {
            path = path.substring("image://".length());
            int t = path.indexOf("/transform");
            if (t >= 0) {
                path = path.substring(0, t);
            }
            path = URLDecoder.decode(path, "UTF-8");
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (path.startsWith("stubdata/")) {
            path = path.substring("stubdata/".length());
        }
        return path;
    }

    private final class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange ex) throws IOException {
            try {
                String raw = ex.getRequestURI().getRawPath();
                String method = ex.getRequestMethod();
                if (raw.equals("/jsonrpc") && method.equals("POST")) {
                    String body = new String(readAll(ex.getRequestBody()), "UTF-8");
                    String user = ex.getRequestHeaders().getFirst("cur-username");
                    String remote = ex.getRemoteAddress().getAddress().getHostAddress();
                    send(ex, 200, "application/json", methods.handle(body, user, remote).getBytes("UTF-8"));
                } else if (raw.startsWith("/image/") && method.equals("GET")) {
                    String path = dataPath(URLDecoder.decode(raw.substring("/image/".length()), "UTF-8"));
                    sendFile(ex, path);
                } else if (raw.startsWith("/download/") && method.equals("GET")) {
                    String name = URLDecoder.decode(raw.substring("/download/".length()), "UTF-8");
                    byte[] made;
                    synchronized (MediaServer.this) {
                        made = generated.get(name);
                    }
                    if (made != null) {
                        send(ex, 200, "text/plain", made);
                    } else {
                        sendFile(ex, "download/" + name);
                    }
                } else if (raw.equals("/log") && method.equals("POST")) {
                    JsonNode upload = MAPPER.readTree(readAll(ex.getRequestBody()));
                    synchronized (MediaServer.this) {
                        logs.add(upload);
                    }
                    send(ex, 200, "application/json", "{\"code\":0}".getBytes("UTF-8"));
                } else if (raw.equals("/play/create_bar") && method.equals("POST")) {
                    JsonNode record = MAPPER.readTree(readAll(ex.getRequestBody()));
                    synchronized (MediaServer.this) {
                        playRecords.add(record);
                    }
                    send(ex, 200, "application/json", "{\"code\":0}".getBytes("UTF-8"));
                } else if (raw.equals("/bar.php")) {
                    String query = ex.getRequestURI().getRawQuery();
                    String body = new String(readAll(ex.getRequestBody()), "UTF-8");
                    ObjectNode reply = CloudBar.handle(MediaServer.this, parseForm(query), parseForm(body));
                    send(ex, 200, "application/json", reply.toString().getBytes("UTF-8"));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
            } finally {
                ex.close();
            }
        }

        private void sendFile(HttpExchange ex, String path) throws IOException {
            byte[] bytes = readData(path);
            if (bytes == null) {
                send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
                return;
            }
            String type = "application/octet-stream";
            if (path.endsWith(".png")) {
                type = "image/png";
            } else if (path.endsWith(".jpg") || path.endsWith(".jpeg")) {
                type = "image/jpeg";
            } else if (path.endsWith(".wav")) {
                type = "audio/wav";
            }
            send(ex, 200, type, bytes);
        }

        private void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, bytes.length);
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return map;
    }
}
