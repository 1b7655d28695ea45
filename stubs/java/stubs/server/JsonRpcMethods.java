/*
 * The JSON-RPC 2.0 methods of the media-server stand-in (MediaServer), answered from its library
 * data and its kept state: lists filtered, sorted and paged as asked, search over titles and cast,
 * clients, room state, notices and play history. An unknown method gets a JSON-RPC error.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class JsonRpcMethods {

    /** Raised for a request the server refuses; becomes a JSON-RPC error. */
    static final class RpcError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        RpcError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final MediaServer server;
    private final JsonNode data;

    JsonRpcMethods(MediaServer server) {
        this.server = server;
        this.data = server.data;
    }

    /** Answers one request body with its reply envelope. */
    String handle(String body, String user, String remoteIp) {
        ObjectNode reply = MediaServer.MAPPER.createObjectNode();
        reply.put("jsonrpc", "2.0");
        JsonNode request;
        try {
            request = MediaServer.MAPPER.readTree(body);
        } catch (Exception e) {
            reply.putNull("id");
            return error(reply, -32700, "Parse error.");
        }
        if (request == null || !request.isObject() || !request.path("method").isTextual()) {
            reply.putNull("id");
            return error(reply, -32600, "Invalid request.");
        }
        reply.put("id", request.get("id"));
        JsonNode params = request.path("params");
        try {
            ObjectNode result;
            synchronized (server) {
                server.requestLog.add(System.currentTimeMillis() + " " + remoteIp + " " + request.get("method").getTextValue());
                if (server.requestLog.size() > 500) {
                    server.requestLog.remove(0);
                }
                result = call(request.get("method").getTextValue(), params, user, remoteIp);
            }
            reply.put("result", result);
            return reply.toString();
        } catch (RpcError e) {
            return error(reply, e.code, e.getMessage());
        }
    }

    private static String error(ObjectNode reply, int code, String message) {
        ObjectNode err = reply.putObject("error");
        err.put("code", code);
        err.put("message", message);
        return reply.toString();
    }

    private ObjectNode call(String method, JsonNode p, String user, String remoteIp) {
        ObjectNode r = MediaServer.MAPPER.createObjectNode();
        String ip = text(p, "clientip", "clientIp", "ip");
        if (ip == null || ip.isEmpty()) {
            ip = remoteIp;
        }
        JsonNode notices = data.path("notices");
        switch (method) {
            // ---- clients and room state ----
            case "TheaterBar.AddClient":
                r.put("code", addClient(ip, text(p, "name")));
                return r;
            case "TheaterBar.GetClientInfo": {
                MediaServer.Box box = server.box(ip);
                ObjectNode client = r.putObject("client");
                client.put("ip", ip);
                client.put("name", server.clients.get(ip));
                client.put("roomname", server.clients.get(ip));
                client.put("registered", server.clients.containsKey(ip));
                client.put("cmd", box.cmd);
                client.put("idfile", box.report == null ? 0 : box.report.path("idfile").asInt());
                client.put("skin", box.report == null ? "" : box.report.path("skin").asText());
                return r;
            }
            case "TheaterBar.GetClinetState":
                r.put("state", stateNode(server.box(ip)));
                return r;
            case "TheaterBar.SetClinetState": {
                String cmd = text(p, "cmd");
                if (cmd == null || !MediaServer.STATES.contains(cmd)) {
                    r.put("ret", false);
                    return r;
                }
                MediaServer.Box box = server.box(ip);
                if ("playing".equals(cmd) && !"playing".equals(box.cmd)) {
                    box.playingSince = System.currentTimeMillis();
                }
                box.cmd = cmd;
                // The box sends no mode when it only reports the command: the room keeps its mode.
                box.mode = text(p, "mode") == null ? box.mode : text(p, "mode");
                box.from = text(p, "from") == null ? "" : text(p, "from");
                if (cmd.equals("free")) {
                    box.mode = "";
                    box.movieId = 0;
                    box.duration = 0;
                    box.fromRid = "0";
                    box.is3d = "0";
                }
                r.put("ret", true);
                return r;
            }
            case "TheaterBar.GetNotifyState": {
                MediaServer.Box box = server.box(ip);
                ArrayNode list = r.putArray("notifys");
                for (Integer code : box.notices) {
                    list.add(code.intValue());
                }
                box.notices.clear();
                return r;
            }
            case "TheaterBar.ResponseNotify": {
                int id = p.path("id").asInt();
                boolean found = false;
                for (MediaServer.Box box : server.boxes.values()) {
                    for (JsonNode e : box.events) {
                        if (e.path("eid").asInt() == id) {
                            ((ObjectNode) e).put("response", 1);
                            found = true;
                        }
                    }
                }
                r.put("ret", found);
                return r;
            }
            case "TheaterBar.UpdateBox":
                r.put("ret", updateBox(ip, p));
                return r;
            case "TheaterBar.ChangeFilm": {
                JsonNode item = findByIdFile(p.path("idfile").asInt());
                if (item == null) {
                    r.put("ret", 1);
                    return r;
                }
                MediaServer.Box box = server.box(ip);
                box.movieId = item.path("idfile").asInt();
                box.is3d = p.path("is3D").asInt() == 1 ? "1" : "0";
                r.put("ret", 0);
                ObjectNode bean = r.putObject("result");
                bean.put("idfile", box.movieId);
                bean.put("is3d", p.path("is3D").asInt());
                bean.put("title", item.path("title").asText());
                bean.put("file", item.path("file").asText());
                return r;
            }
            case "TheaterBar.GetCloudChangeFilm": {
                MediaServer.Box box = server.box(ip);
                if (box.movieId > 0) {
                    ObjectNode bean = r.putObject("value");
                    bean.put("idfile", box.movieId);
                    bean.put("is3d", "1".equals(box.is3d) ? 1 : 0);
                }
                return r;
            }
            case "TheaterBar.GetCloudChangeRoom":
                r.put("value", notices.path("changeRoom"));
                return r;
            case "SelveVel.SetClientInfo":
                server.box(ip).playToInfo = text(p, "value");
                r.put("ret", true);
                return r;
            case "VtxTransfer.UpdatePlayerId":
                server.box(ip).playerId = p.path("id").asInt();
                r.put("ret", true);
                return r;
            case "VtxTransfer.InvalidatePlayerId": {
                MediaServer.Box box = server.box(ip);
                boolean match = box.playerId != 0 && box.playerId == p.path("id").asInt();
                if (match) {
                    box.playerId = 0;
                }
                r.put("ret", match);
                return r;
            }

            // ---- notices and venue settings ----
            case "TheaterBar.GetNotifyClubSetting":
                r.put("ret", 0);
                r.put("value", notices.path("club"));
                return r;
            case "TheaterBar.GetNotifyMMAD":
                r.putObject("value").put("ads", data.path("ads"));
                return r;
            case "TheaterBar.GetStandbyAds":
                r.putObject("value").put("ads", data.path("standbyAds"));
                return r;
            case "TheaterBar.GetNotifyTxtPush":
                r.put("value", notices.path("texts"));
                return r;
            case "TheaterBar.GetNotifyThemeVideo":
                r.put("value", notices.path("themeVideos"));
                return r;
            case "TheaterBar.GetNotifyTxtAD":
                r.put("value", notices.path("textAds"));
                return r;
            case "TheaterBar.GetNotifyTxtADSetting":
                r.put("value", notices.path("textAdSetting"));
                return r;
            case "TheaterBar.GetNotifyWelcomeUI":
                r.put("ret", true);
                r.put("value", notices.path("welcomeUI"));
                return r;
            case "TheaterBar.IsCarouselDevice":
                r.put("ret", notices.path("carousel").asBoolean());
                return r;
            case "TheaterBar.GetPosUrl":
                r.put("url", server.getBaseUrl());
                return r;
            case "TheaterBar.GetLiveList":
                r.put("lives", data.path("lives"));
                return r;
            case "TheaterBar.GetSamplesList":
                r.putObject("properties").put("pathes", data.path("samples"));
                return r;
            case "TheaterBar.GetADPictures":
                r.put("pathes", data.path("adPictures"));
                return r;
            case "TheaterBar.GetADVideos":
                r.put("pathes", data.path("adVideos"));
                return r;
            case "TheaterBar.GetBGPictures":
                r.put("pathes", data.path("bgPictures"));
                return r;
            case "TheaterBar.GetCustomerVideos":
                r.put("pathes", data.path("customerVideos"));
                return r;
            case "TheaterBar.GetSkinList": {
                String type = text(p, "type");
                ArrayNode skins = r.putArray("skins");
                for (JsonNode skin : data.path("skins")) {
                    String t = skin.path("type").asText();
                    if (type == null || type.isEmpty() || type.equals("all") || t.equals("all") || t.equals(type)) {
                        ObjectNode s = copy(skin);
                        s.put("url", server.getBaseUrl() + "/" + skin.path("url").asText());
                        skins.add(s);
                    }
                }
                return r;
            }

            // ---- server and account ----
            case "SelveVel.GetAuthUserInfo": {
                JsonNode account = server.account(user);
                if (account == null && server.signedInUser != null) {
                    account = server.account(server.signedInUser);
                }
                if (account == null) {
                    throw new RpcError(-32001, "authentication required");
                }
                r.put("userId", account.path("userId").asText());
                r.put("userName", account.path("userName").asText());
                r.put("email", account.path("email").asText());
                r.put("token", account.path("token").asText());
                // The Huashu licence is never granted here: the check stays in force.
                r.put("license_hs", false);
                return r;
            }
            case "SelveVel.LogIn": {
                int code = server.login(text(p, "username", "userName", "user"), text(p, "password", "passwd"));
                r.put("ret", code == MediaServer.LOGIN_OK);
                r.put("code", code);
                if (code == MediaServer.LOGIN_OK) {
                    r.put("clientid", ip);
                }
                return r;
            }
            case "SelveVel.GetServerInfoV2": {
                JsonNode s = data.path("server");
                r.put("device_name", s.path("name").asText());
                r.put("device_uuid", s.path("uuid").asText());
                r.put("service_type", s.path("type").asText());
                r.put("service_protocol", s.path("protocol").asText());
                r.put("service_vtxport", s.path("vtxPort").asText());
                r.put("service_tcpport", s.path("tcpPort").asText());
                r.put("service_version", s.path("version").asText());
                return r;
            }
            case "SelveVel.GetMacAddress":
                r.put("mac", data.path("server").path("mac").asText());
                return r;
            case "SelveVel.GetSystemSetting":
                if ("play.protocol".equals(text(p, "key"))) {
                    r.put("ret", true);
                    r.put("val", "tcp");
                } else {
                    r.put("ret", false);
                }
                return r;
            case "SelveVel.GetLibraries": {
                String type = text(p, "type");
                r.put("ret", true);
                ArrayNode libs = r.putArray("libraries");
                for (JsonNode lib : data.path("libraries")) {
                    if (type == null || type.isEmpty() || type.equals("all")
                            || lib.path("type").asText().equals(type) || lib.path("name").asText().equalsIgnoreCase(type)) {
                        libs.add(lib);
                    }
                }
                return r;
            }
            case "SelveVel.GetTagsOrder":
                r.put("ret", true);
                r.put("tags", data.path("tagsOrder"));
                return r;
            case "SelveVel.GetPlayUrl": {
                // A file of the library plays by its own path.
                JsonNode item = findByFile(text(p, "file"));
                if (item == null) {
                    throw new RpcError(-32602, "no such file");
                }
                r.put("path", item.path("file").asText());
                return r;
            }
            case "SelveVel.GetIdFileByPath": {
                JsonNode item = findByFile(text(p, "path"));
                if (item != null) {
                    r.put("idfile", item.path("idfile").asInt());
                }
                return r;
            }
            case "VideoLibrary.GetVmdbIdByPath": {
                JsonNode item = findByFile(text(p, "path"));
                if (item != null) {
                    r.put("vmdbid", "vmdb-" + item.path("idfile").asInt());
                }
                return r;
            }
            case "SelveVel.PackageVMSLog": {
                // Packs the server's request log into a file the box then fetches from /download/.
                String name = "vmslog-" + (server.generated.size() + 1) + ".txt";
                StringBuilder log = new StringBuilder();
                for (String line : server.requestLog) {
                    log.append(line).append('\n');
                }
                server.generated.put(name, log.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
                r.put("ret", true);
                r.put("path", "/download/" + name);
                r.put("filename", name);
                return r;
            }
            case "VideoLibrary.GetOnlineSubtitle": {
                // The searches made: one for each film whose "onlinesubtitles" the library holds.
                ArrayNode list = r.putArray("subtitles");
                for (JsonNode item : films()) {
                    if (item.path("onlinesubtitles").size() > 0) {
                        ObjectNode search = list.addObject();
                        search.put("fileid", item.path("idfile").asInt());
                        search.put("name", item.path("title").asText());
                    }
                }
                return r;
            }
            case "VideoLibrary.GetOnlineSubtitleList": {
                // The app sends the playing file in "language"; it names the film before idfile does.
                JsonNode item = findByFile(text(p, "language"));
                if (item == null) {
                    item = findByIdFile(p.path("idfile").asInt());
                }
                ArrayNode list = r.putArray("subtitles");
                int total = p.path("totalitem").asInt();
                for (JsonNode sub : item == null ? MediaServer.MAPPER.createArrayNode() : item.path("onlinesubtitles")) {
                    if (total <= 0 || list.size() < total) {
                        list.add(sub);
                    }
                }
                return r;
            }
            case "VideoLibrary.GetPrivVideos":
                // The library holds no private videos.
                page(r, "videos", new ArrayList<JsonNode>(), p.path("limits"));
                return r;
            case "VideoLibrary.SendEvent":
                server.requestLog.add(System.currentTimeMillis() + " " + ip + " event " + p.path("event").asInt() + " " + text(p, "detail"));
                r.put("ret", true);
                return r;
            case "VideoLibrary.GetPlaylists": {
                // The file itself; for an episode, it and the episodes after it in its season.
                JsonNode item = findByFile(text(p, "file"));
                ArrayNode list = r.putArray("playlists");
                if (item != null) {
                    for (JsonNode e : item.has("idtvshow") ? episodes() : java.util.Collections.singletonList(item)) {
                        if (e == item || (e.path("idtvshow").asInt() == item.path("idtvshow").asInt()
                                && e.path("season").asInt() == item.path("season").asInt()
                                && e.path("episode").asInt() >= item.path("episode").asInt())) {
                            ObjectNode entry = list.addObject();
                            entry.put("name", e.path("title").asText());
                            entry.put("title", e.path("title").asText());
                            entry.put("file", e.path("file").asText());
                            entry.put("duration", e.path("runtime").asInt());
                        }
                    }
                }
                return r;
            }
            case "VideoLibrary.DownloadSubtitleFile": {
                // Fetches the chosen file from the subtitle source (this server's /download/) and
                // saves it beside the film it was listed for.
                String url = text(p, "downloadurl");
                byte[] bytes = null;
                try {
                    bytes = url == null || !url.startsWith("/download/") ? null : MediaServer.readData(url.substring(1));
                } catch (java.io.IOException e) {
                    // unreadable: nothing is downloaded
                }
                r.put("ret", false);
                for (JsonNode item : films()) {
                    for (JsonNode sub : item.path("onlinesubtitles")) {
                        for (JsonNode file : sub.path("files")) {
                            if (bytes != null && file.path("downloadurl").asText().equals(url)) {
                                String film = item.path("file").asText();
                                r.put("ret", true);
                                r.put("path", film.substring(0, film.lastIndexOf('/') + 1) + file.path("name").asText());
                                MediaServer.SAVED.add(r.path("path").asText());
                            }
                        }
                    }
                }
                return r;
            }

            // ---- the library ----
            case "VideoLibrary.GetMovies": {
                List<JsonNode> films = filter(films(), p);
                sort(films, p.path("sort"));
                page(r, "movies", films, p.path("limits"));
                return r;
            }
            case "VideoLibrary.GetTVShows": {
                List<JsonNode> shows = filter(shows(), p);
                sort(shows, p.path("sort"));
                page(r, "tvshows", shows, p.path("limits"));
                return r;
            }
            case "VideoLibrary.GetCompositeVideos": {
                List<JsonNode> all = new ArrayList<JsonNode>();
                // The app sends the library type as a number (2 films, 3 TV shows, as the libraries' types).
                String type = text(p, "type");
                if (type == null || !(type.equals("tvshow") || type.equals("3"))) {
                    all.addAll(films());
                }
                if (type == null || !(type.equals("movie") || type.equals("2"))) {
                    all.addAll(shows());
                }
                all = filter(all, p);
                sort(all, p.path("sort"));
                page(r, "videos", all, p.path("limits"));
                return r;
            }
            case "VideoLibrary.GetMovieDetails": {
                JsonNode film = null;
                for (JsonNode f : films()) {
                    if (f.path("idfile").asInt() == p.path("idfile").asInt()) {
                        film = f;
                    }
                }
                if (film == null) {
                    r.putNull("moviedetails");
                } else {
                    r.put("moviedetails", film);
                }
                return r;
            }
            case "VideoLibrary.GetTVShowDetails": {
                JsonNode show = show(p.path("idtvshow").asInt());
                ObjectNode detail = copy(show);
                int count = 0;
                for (JsonNode season : show.path("seasons")) {
                    count += season.path("episodes").size();
                }
                detail.put("episodecount", count);
                detail.put("seasoncount", show.path("seasons").size());
                r.put("tvshowdetails", detail);
                return r;
            }
            case "VideoLibrary.GetEpisodes": {
                JsonNode show = show(p.path("idtvshow").asInt());
                int season = p.path("season").asInt(-1);
                List<JsonNode> list = new ArrayList<JsonNode>();
                for (JsonNode e : episodes()) {
                    if (e.path("idtvshow").asInt() == show.path("idtvshow").asInt()
                            && (season < 0 || e.path("season").asInt() == season)) {
                        list.add(e);
                    }
                }
                page(r, "episodes", list, p.path("limits"));
                ArrayNode seasons = r.putArray("seasons");
                for (JsonNode s : show.path("seasons")) {
                    if (season < 0 || s.path("season").asInt() == season) {
                        ObjectNode data = seasons.addObject();
                        data.put("seasonid", s.path("seasonid").asInt());
                        data.put("season", s.path("season").asText());
                        data.put("thumbnail", s.path("thumbnail").asText());
                        ArrayNode eps = data.putArray("episodes");
                        for (JsonNode e : list) {
                            if (e.path("season").asInt() == s.path("season").asInt()) {
                                eps.add(e);
                            }
                        }
                    }
                }
                return r;
            }
            case "VideoLibrary.GetEpisodeDetails": {
                int id = p.path("idepisode").asInt();
                int idfile = p.path("idfile").asInt();
                for (JsonNode e : episodes()) {
                    if ((id > 0 && e.path("idepisode").asInt() == id) || (idfile > 0 && e.path("idfile").asInt() == idfile)) {
                        r.put("episodedetails", e);
                        return r;
                    }
                }
                throw new RpcError(-32602, "no such episode");
            }
            case "VideoLibrary.GetTVShowLstplayedEpisode": {
                JsonNode show = show(p.path("idtvshow").asInt());
                ObjectNode last = r.putObject("lastPlayedFile");
                JsonNode played = null;
                for (ObjectNode h : server.history) {
                    if (h.path("idtvshow").asInt() == show.path("idtvshow").asInt()) {
                        played = h;
                        break;
                    }
                }
                if (played != null) {
                    last.put("season", played.path("season").asInt());
                    last.put("episode", played.path("episode").asInt());
                    last.put("idfile", played.path("idfile").asInt());
                    last.put("file", played.path("file").asText());
                    last.put("position", played.path("position").asInt());
                } else {
                    JsonNode first = show.path("seasons").path(0).path("episodes").path(0);
                    last.put("season", show.path("seasons").path(0).path("season").asInt());
                    last.put("episode", first.path("episode").asInt());
                    last.put("idfile", first.path("idfile").asInt());
                    last.put("file", first.path("file").asText());
                    last.put("position", 0);
                }
                return r;
            }
            case "VideoLibrary.GetYears": {
                TreeSet<Integer> years = new TreeSet<Integer>();
                for (JsonNode item : byLibraryAndType(p)) {
                    years.add(item.path("year").asInt());
                }
                List<Integer> list = new ArrayList<Integer>(years);
                if (descending(p.path("sort"))) {
                    Collections.reverse(list);
                }
                ArrayNode arr = r.putArray("years");
                for (Integer y : list) {
                    arr.add(y.intValue());
                }
                return r;
            }
            case "VideoLibrary.GetGenres":
                r.put("genres", labels(p, "genres", "genres"));
                return r;
            case "VideoLibrary.GetCountrys":
                r.put("countries", labels(p, "countries", "countries"));
                return r;
            case "VideoLibrary.GetMovieRecommendGenres": {
                final Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
                for (JsonNode f : films()) {
                    for (JsonNode g : f.path("genres")) {
                        Integer c = counts.get(g.asText());
                        counts.put(g.asText(), c == null ? 1 : c + 1);
                    }
                }
                List<JsonNode> genres = new ArrayList<JsonNode>();
                for (JsonNode g : data.path("genres")) {
                    if (counts.containsKey(g.path("label").asText())) {
                        genres.add(g);
                    }
                }
                Collections.sort(genres, new Comparator<JsonNode>() {
                    @Override
                    public int compare(JsonNode a, JsonNode b) {
                        return counts.get(b.path("label").asText()) - counts.get(a.path("label").asText());
                    }
                });
                r.putArray("Genres").addAll(genres);
                return r;
            }
            case "VideoLibrary.GetActorFirstChars": {
                TreeSet<String> chars = new TreeSet<String>();
                for (String name : actors(p).keySet()) {
                    chars.add(name.substring(0, 1).toUpperCase(Locale.ROOT));
                }
                ArrayNode arr = r.putArray("chars");
                for (String c : chars) {
                    arr.add(c);
                }
                return r;
            }
            case "VideoLibrary.GetActors": {
                String pattern = text(p, "pattern");
                Map<String, Integer> actors = actors(p);
                List<JsonNode> list = new ArrayList<JsonNode>();
                for (Map.Entry<String, Integer> a : actors.entrySet()) {
                    String name = a.getKey();
                    boolean match = pattern == null || pattern.isEmpty() || pattern.equals("#")
                            || (pattern.length() == 1 ? name.toLowerCase(Locale.ROOT).startsWith(pattern.toLowerCase(Locale.ROOT))
                            : name.toLowerCase(Locale.ROOT).contains(pattern.toLowerCase(Locale.ROOT)));
                    if (match) {
                        ObjectNode actor = MediaServer.MAPPER.createObjectNode();
                        actor.put("name", name);
                        actor.put("label", name);
                        actor.put("thumbnail", "images/person.png");
                        actor.put("count", a.getValue().intValue());
                        list.add(actor);
                    }
                }
                if (descending(p.path("sort"))) {
                    Collections.reverse(list);
                }
                page(r, "actors", list, p.path("limits"));
                return r;
            }
            case "VideoLibrary.Search":
                search(r, p);
                return r;
            case "VideoLibrary.GetHistoryRecords":
            case "VideoLibrary.GetMovieHistoryRecords": {
                List<JsonNode> list = new ArrayList<JsonNode>();
                for (ObjectNode h : server.history) {
                    if (method.equals("VideoLibrary.GetHistoryRecords") || h.path("type").asInt() == 1) {
                        list.add(h);
                    }
                }
                page(r, "Records", list, p.path("limits"));
                return r;
            }
            default:
                throw new RpcError(-32601, "Method not found.");
        }
    }

    // ---- clients, boxes, history ------------------------------------------------------------

    /** 0 added, 2105011 this IP is already a client, 1003 the name is another client's, 1005 no room for more, 1001 bad params. */
    private int addClient(String ip, String name) {
        if (ip == null || ip.isEmpty() || name == null || name.trim().isEmpty()) {
            return 1001;
        }
        for (Map.Entry<String, String> c : server.clients.entrySet()) {
            if (!c.getKey().equals(ip) && c.getValue().equals(name)) {
                return 1003;
            }
        }
        if (server.clients.containsKey(ip)) {
            server.clients.put(ip, name);
            server.box(ip).name = name;
            return 2105011;
        }
        if (server.clients.size() >= data.path("server").path("maxClients").asInt(8)) {
            return 1005;
        }
        server.clients.put(ip, name);
        server.box(ip).name = name;
        return 0;
    }

    /** How long before the end of paid time the state carries a countdown. */
    static final int COUNTDOWN_SECONDS = 300;

    ObjectNode stateNode(MediaServer.Box box) {
        ObjectNode s = MediaServer.MAPPER.createObjectNode();
        s.put("cmd", box.cmd);
        s.put("status", box.cmd);
        s.put("mode", box.mode);
        s.put("flag", box.flag);
        ObjectNode extra = MediaServer.MAPPER.createObjectNode();
        extra.put("wxurl", server.getBaseUrl() + "/image/" + data.path("cloud").path("wxurl").asText());
        extra.put("oid", String.valueOf(box.orderId));
        extra.put("event", box.events);
        // Paid time by duration running out: in the last COUNTDOWN_SECONDS the venue adds a
        // countdown (due "1", sec left); once the time is used up, due "0".
        if ("playing".equals(box.cmd) && "duration".equals(box.mode) && box.duration > 0) {
            long left = box.duration - (System.currentTimeMillis() - box.playingSince) / 1000;
            if (left <= COUNTDOWN_SECONDS) {
                ObjectNode countdown = extra.putObject("countdown");
                countdown.put("due", left > 0 ? "1" : "0");
                countdown.put("sec", (int) Math.max(left, 0));
            }
        }
        s.put("extra", extra.toString());
        s.put("renterixId", box.renterixId);
        s.put("movieId", box.movieId);
        s.put("duration", box.duration);
        s.put("fromRid", box.fromRid);
        s.put("is3d", box.is3d);
        s.put("from", box.from);
        return s;
    }

    private boolean updateBox(String ip, JsonNode p) {
        MediaServer.Box box = server.box(ip);
        int previous = box.report == null ? 0 : box.report.path("idfile").asInt();
        ObjectNode report = copy(p);
        if (box.report != null && !report.has("skin")) {
            report.put("skin", box.report.path("skin").asText());
        }
        box.report = report;
        int idfile = p.path("idfile").asInt();
        JsonNode item = findByIdFile(idfile);
        if (idfile <= 0 || p.path("boxstatus").asInt() == 0 || item == null) {
            return true;
        }
        ObjectNode record = null;
        for (ObjectNode h : server.history) {
            if (h.path("idfile").asInt() == idfile) {
                record = h;
            }
        }
        if (record == null) {
            record = MediaServer.MAPPER.createObjectNode();
            record.put("idfile", idfile);
            record.put("type", item.has("idtvshow") ? 2 : 1);
            record.put("name", item.path("title").asText());
            record.put("title", item.path("title").asText());
            record.put("file", item.path("file").asText());
            record.put("thumbnail", item.path("thumbnail").asText());
            record.put("fanart", item.path("fanart").asText());
            record.put("idlibrary", item.path("idlibrary").asInt());
            record.put("idtvshow", item.has("idtvshow") ? item.path("idtvshow").asInt() : -1);
            record.put("season", item.path("season").asInt());
            record.put("episode", item.path("episode").asInt());
            record.put("rating", item.path("rating").asDouble());
            record.put("mediainfo", item.path("mediainfo").toString());
            record.put("playcount", 0);
        } else {
            server.history.remove(record);
        }
        if (previous != idfile) {
            record.put("playcount", record.path("playcount").asInt() + 1);
        }
        record.put("position", p.path("position").asInt());
        int total = p.path("totaltime").asInt();
        record.put("duration", total > 0 ? total : item.path("runtime").asInt());
        record.put("lastplayed", System.currentTimeMillis());
        server.history.add(0, record);
        return true;
    }

    // ---- catalogue --------------------------------------------------------------------------

    private List<JsonNode> films() {
        List<JsonNode> list = new ArrayList<JsonNode>();
        for (JsonNode f : data.path("films")) {
            ObjectNode film = copy(f);
            film.put("type", "movie");
            film.put("label", f.path("title").asText());
            film.put("name", f.path("title").asText());
            film.put("id", f.path("idfile").asInt());
            // What the app plays for a film picked from a list (the pause menu): its file.
            film.put("videoid", f.path("file").asText());
            film.put("poster", f.path("thumbnail").asText());
            film.put("count", 1);
            list.add(film);
        }
        return list;
    }

    private List<JsonNode> shows() {
        List<JsonNode> list = new ArrayList<JsonNode>();
        for (JsonNode s : data.path("tvshows")) {
            ObjectNode show = copy(s);
            show.remove("seasons");
            show.put("type", "tvshow");
            show.put("label", s.path("title").asText());
            int count = 0;
            for (JsonNode season : s.path("seasons")) {
                count += season.path("episodes").size();
            }
            show.put("episodecount", count);
            show.put("name", s.path("title").asText());
            show.put("id", s.path("idtvshow").asInt());
            show.put("poster", s.path("thumbnail").asText());
            show.put("count", count);
            show.put("tvshow", true);
            list.add(show);
        }
        return list;
    }

    private List<JsonNode> episodes() {
        List<JsonNode> list = new ArrayList<JsonNode>();
        for (JsonNode s : data.path("tvshows")) {
            for (JsonNode season : s.path("seasons")) {
                for (JsonNode e : season.path("episodes")) {
                    ObjectNode ep = copy(e);
                    ep.put("type", "episode");
                    ep.put("idtvshow", s.path("idtvshow").asInt());
                    ep.put("idlibrary", s.path("idlibrary").asInt());
                    ep.put("showtitle", s.path("title").asText());
                    ep.put("season", season.path("season").asInt());
                    ep.put("seasonid", season.path("seasonid").asInt());
                    ep.put("label", e.path("title").asText());
                    ep.put("name", e.path("title").asText());
                    list.add(ep);
                }
            }
        }
        return list;
    }

    private JsonNode show(int idtvshow) {
        for (JsonNode s : data.path("tvshows")) {
            if (s.path("idtvshow").asInt() == idtvshow) {
                return s;
            }
        }
        throw new RpcError(-32602, "no such tv show");
    }

    JsonNode findByFile(String path) {
        if (path == null) {
            return null;
        }
        List<JsonNode> all = films();
        all.addAll(episodes());
        for (JsonNode item : all) {
            if (item.path("file").asText().equals(path)) {
                return item;
            }
        }
        return null;
    }

    private JsonNode findByIdFile(int idfile) {
        List<JsonNode> all = films();
        all.addAll(episodes());
        for (JsonNode item : all) {
            if (item.path("idfile").asInt() == idfile) {
                return item;
            }
        }
        return null;
    }

    /** Items of the asked library (idlibrary; none or <= 0 = all) and type ("movie", "tvshow"; else both). */
    private List<JsonNode> byLibraryAndType(JsonNode p) {
        String type = text(p, "type");
        List<JsonNode> all = new ArrayList<JsonNode>();
        if (!"tvshow".equals(type)) {
            all.addAll(films());
        }
        if (!"movie".equals(type)) {
            all.addAll(shows());
        }
        int lib = p.path("idlibrary").asInt();
        List<JsonNode> list = new ArrayList<JsonNode>();
        for (JsonNode item : all) {
            if (lib <= 0 || item.path("idlibrary").asInt() == lib) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Keeps the items that match every filter given: idlibrary, genre and country (label or id),
     * year, is3d, pattern (title contains). A filter given empty, "all" or as 0 / -1 is no filter.
     */
    private List<JsonNode> filter(List<JsonNode> items, JsonNode p) {
        int lib = p.path("idlibrary").asInt();
        String genre = text(p, "genre", "genreid");
        String country = text(p, "country", "countryid");
        int year = p.path("year").asInt();
        JsonNode is3d = p.path("is3d").isMissingNode() ? p.path("is3D") : p.path("is3d");
        String pattern = text(p, "pattern");
        List<JsonNode> list = new ArrayList<JsonNode>();
        for (JsonNode item : items) {
            if (lib > 0 && item.path("idlibrary").asInt() != lib) {
                continue;
            }
            if (!matchesLabel(item.path("genres"), genre, data.path("genres"), "genreid")) {
                continue;
            }
            if (!matchesLabel(item.path("countries"), country, data.path("countries"), "countryid")) {
                continue;
            }
            if (year > 0 && item.path("year").asInt() != year) {
                continue;
            }
            if (!is3d.isMissingNode() && !is3d.isNull() && !(is3d.isTextual() && is3d.asText().isEmpty())
                    && !(is3d.isInt() && is3d.asInt() < 0)
                    && item.path("is3d").asBoolean() != (is3d.isBoolean() ? is3d.asBoolean() : is3d.asInt() == 1)) {
                continue;
            }
            if (pattern != null && !pattern.isEmpty()
                    && !item.path("title").asText().toLowerCase(Locale.ROOT).contains(pattern.toLowerCase(Locale.ROOT))) {
                continue;
            }
            if (!matchesRule(item, p.path("filter"))) {
                continue;
            }
            list.add(item);
        }
        return list;
    }

    /**
     * The list filter the app sends (ListModel$MovieFilter): a rule {field, operator, value} or
     * {"and": [...]} / {"or": [...]} of them; the composite lists send one object of field → value
     * (ListModel$CompositeVideoFilter: actor, genre, country, year, film3d, …), every value given
     * (not empty, year not 0) a "contains" rule. A rule holds when the item's field (genre and
     * country: its genres and countries labels; actor: its cast's names) contains the value ("is":
     * equals it), ignoring case; film3d (the app asks "film3d") holds for the 3D items; a field the
     * item does not have does not narrow the list.
     */
    private static boolean matchesRule(JsonNode item, JsonNode rule) {
        if (rule.isMissingNode() || rule.isNull()) {
            return true;
        }
        if (rule.has("and")) {
            for (JsonNode r : rule.get("and")) {
                if (!matchesRule(item, r)) {
                    return false;
                }
            }
            return true;
        }
        if (rule.has("or")) {
            for (JsonNode r : rule.get("or")) {
                if (matchesRule(item, r)) {
                    return true;
                }
            }
            return rule.get("or").size() == 0;
        }
        if (!rule.has("field")) {
            for (Iterator<Map.Entry<String, JsonNode>> it = rule.getFields(); it.hasNext();) {
                Map.Entry<String, JsonNode> e = it.next();
                String value = e.getValue().isNull() ? "" : e.getValue().asText();
                ObjectNode r = MediaServer.MAPPER.createObjectNode();
                r.put("field", e.getKey());
                r.put("value", value);
                if (!value.isEmpty() && !(e.getKey().equals("year") && value.equals("0")) && !matchesRule(item, r)) {
                    return false;
                }
            }
            return true;
        }
        String field = rule.path("field").asText();
        if ("film3d".equals(field)) {
            return item.path("is3d").asBoolean();
        }
        JsonNode v = item.path("genre".equals(field) ? "genres" : "country".equals(field) ? "countries"
                : "actor".equals(field) ? "cast" : field);
        if (v.isMissingNode() || v.isNull()) {
            return true;
        }
        String wanted = rule.path("value").asText().toLowerCase(Locale.ROOT);
        boolean exact = "is".equals(rule.path("operator").asText());
        ArrayNode values = MediaServer.MAPPER.createArrayNode();
        if (v.isArray()) {
            values.addAll((ArrayNode) v);
        } else {
            values.add(v);
        }
        for (JsonNode x : values) {
            String have = (x.isObject() ? x.path("name") : x).asText().toLowerCase(Locale.ROOT);
            if (exact ? have.equals(wanted) : have.contains(wanted)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesLabel(JsonNode labels, String wanted, JsonNode table, String idKey) {
        if (wanted == null || wanted.isEmpty() || wanted.equals("all") || wanted.equals("0") || wanted.equals("-1")) {
            return true;
        }
        String label = wanted;
        for (JsonNode row : table) {
            if (row.path(idKey).asText().equals(wanted)) {
                label = row.path("label").asText();
            }
        }
        for (JsonNode l : labels) {
            if (l.asText().equalsIgnoreCase(label)) {
                return true;
            }
        }
        return false;
    }

    /** Sorts by sort.method (title, year, rating, dateadded/modifiedtime/pubtime, size/runtime, file, lastplayed, playbacktimes), then title. */
    private void sort(List<JsonNode> items, JsonNode sort) {
        final String method = sort.path("method").asText();
        final Map<Integer, ObjectNode> played = new LinkedHashMap<Integer, ObjectNode>();
        for (ObjectNode h : server.history) {
            played.put(h.path("idfile").asInt(), h);
        }
        Comparator<JsonNode> byTitle = new Comparator<JsonNode>() {
            @Override
            public int compare(JsonNode a, JsonNode b) {
                return a.path("title").asText().compareToIgnoreCase(b.path("title").asText());
            }
        };
        Comparator<JsonNode> byKey = new Comparator<JsonNode>() {
            @Override
            public int compare(JsonNode a, JsonNode b) {
                switch (method) {
                    case "year":
                        return Integer.compare(a.path("year").asInt(), b.path("year").asInt());
                    case "rating":
                        return Double.compare(a.path("rating").asDouble(), b.path("rating").asDouble());
                    case "dateadded":
                    case "modifiedtime":
                    case "pubtime":
                        return a.path("dateadded").asText().compareTo(b.path("dateadded").asText());
                    case "size":
                    case "runtime":
                        return Integer.compare(a.path("runtime").asInt(), b.path("runtime").asInt());
                    case "file":
                        return a.path("file").asText().compareTo(b.path("file").asText());
                    case "lastplayed":
                        return Long.compare(lastPlayed(a), lastPlayed(b));
                    case "playbacktimes":
                        return Integer.compare(playCount(a), playCount(b));
                    default:
                        return 0;
                }
            }

            private long lastPlayed(JsonNode item) {
                ObjectNode h = played.get(item.path("idfile").asInt());
                return h == null ? 0 : h.path("lastplayed").asLong();
            }

            private int playCount(JsonNode item) {
                ObjectNode h = played.get(item.path("idfile").asInt());
                return h == null ? 0 : h.path("playcount").asInt();
            }
        };
        Collections.sort(items, byTitle);
        Collections.sort(items, byKey);
        if (descending(sort)) {
            Collections.reverse(items);
        }
    }

    private static boolean descending(JsonNode sort) {
        return "descending".equals(sort.path("order").asText());
    }

    /** Puts items[start, end) of the limits under key, with limits {start, end, total}. */
    private static void page(ObjectNode r, String key, List<JsonNode> items, JsonNode limits) {
        int total = items.size();
        int start = Math.max(0, Math.min(limits.path("start").asInt(0), total));
        int end = limits.has("end") && limits.path("end").asInt() >= 0 ? Math.min(limits.path("end").asInt(), total) : total;
        end = Math.max(start, end);
        r.putArray(key).addAll(items.subList(start, end));
        ObjectNode l = r.putObject("limits");
        l.put("start", start);
        l.put("end", end);
        l.put("total", total);
    }

    /** The genre or country rows that items of the asked library and type use, sorted by label. */
    private ArrayNode labels(JsonNode p, String tableKey, String itemKey) {
        TreeSet<String> used = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        for (JsonNode item : byLibraryAndType(p)) {
            for (JsonNode l : item.path(itemKey)) {
                used.add(l.asText());
            }
        }
        List<JsonNode> rows = new ArrayList<JsonNode>();
        for (JsonNode row : data.path(tableKey)) {
            if (used.contains(row.path("label").asText())) {
                rows.add(row);
            }
        }
        Collections.sort(rows, new Comparator<JsonNode>() {
            @Override
            public int compare(JsonNode a, JsonNode b) {
                return a.path("label").asText().compareToIgnoreCase(b.path("label").asText());
            }
        });
        if (descending(p.path("sort"))) {
            Collections.reverse(rows);
        }
        ArrayNode arr = MediaServer.MAPPER.createArrayNode();
        arr.addAll(rows);
        return arr;
    }

    /** Actor names of the asked library and type, sorted, with the number of titles each is in. */
    private Map<String, Integer> actors(JsonNode p) {
        Map<String, Integer> counts = new java.util.TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);
        for (JsonNode item : byLibraryAndType(p)) {
            for (JsonNode c : item.path("cast")) {
                String name = c.path("name").asText();
                Integer n = counts.get(name);
                counts.put(name, n == null ? 1 : n + 1);
            }
        }
        return counts;
    }

    /**
     * Search by pattern: a title matches when it contains the pattern or when the initials of its
     * words start with it (the nine-key pad's way); a cast member matches by name and comes back as
     * type "actor". type "movie" or "tvshow" keeps only that kind. Paged by limits.
     */
    private void search(ObjectNode r, JsonNode p) {
        String pattern = text(p, "pattern");
        String type = text(p, "type");
        List<JsonNode> found = new ArrayList<JsonNode>();
        if (pattern != null && !pattern.trim().isEmpty()) {
            String q = pattern.trim().toLowerCase(Locale.ROOT);
            List<JsonNode> items = new ArrayList<JsonNode>();
            if (!"tvshow".equals(type)) {
                items.addAll(films());
            }
            if (!"movie".equals(type)) {
                items.addAll(shows());
            }
            TreeSet<String> actors = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
            for (JsonNode item : items) {
                String title = item.path("title").asText();
                if (title.toLowerCase(Locale.ROOT).contains(q) || initials(title).startsWith(q)) {
                    found.add(item);
                }
                for (JsonNode c : item.path("cast")) {
                    if (c.path("name").asText().toLowerCase(Locale.ROOT).contains(q)) {
                        actors.add(c.path("name").asText());
                    }
                }
            }
            Collections.sort(found, new Comparator<JsonNode>() {
                @Override
                public int compare(JsonNode a, JsonNode b) {
                    return a.path("title").asText().compareToIgnoreCase(b.path("title").asText());
                }
            });
            if (type == null || (!type.equals("movie") && !type.equals("tvshow"))) {
                for (String name : actors) {
                    ObjectNode actor = MediaServer.MAPPER.createObjectNode();
                    actor.put("type", "actor");
                    actor.put("title", name);
                    actor.put("name", name);
                    actor.put("label", name);
                    actor.put("thumbnail", "images/person.png");
                    found.add(actor);
                }
            }
        }
        page(r, "results", found, p.path("limits"));
    }

    private static String initials(String title) {
        StringBuilder sb = new StringBuilder();
        for (String word : title.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                sb.append(word.charAt(0));
            }
        }
        return sb.toString();
    }

    /** A copy of an object node (its members are shared). */
    private static ObjectNode copy(JsonNode node) {
        ObjectNode copy = MediaServer.MAPPER.createObjectNode();
        if (node.isObject()) {
            copy.putAll((ObjectNode) node);
        }
        return copy;
    }

    /** The first of the keys present as a non-null value, as text; null when none is. */
    private static String text(JsonNode p, String... keys) {
        for (String k : keys) {
            JsonNode v = p.get(k);
            if (v != null && !v.isNull()) {
                return v.asText();
            }
        }
        return null;
    }
}
