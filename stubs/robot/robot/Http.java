// Stand-in for the robot (AGV) the app connects to, not the robot: written from the app's own calls.
// HTTP endpoints on ADDRESS:8180 and ADDRESS:8185 (one handler for both).
package robot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers {"code":200,"message":"success","data":...}; an error is a non-200 code with a message.
 * Paths are matched trimmed, so "/api/map/build/save%20" and "/api/map/build/save" are the same.
 */
final class Http implements HttpHandler {

    static final int[] PORTS = {8180, 8185};
    private static final Pattern ARTICLES = Pattern.compile("/?article/list/(\\d+)/json");

    private final Robot robot;
    private final List<HttpServer> servers = new ArrayList<>();

    private Http(Robot robot) {
        this.robot = robot;
    }

    static Http start(Robot robot) throws IOException {
        Http h = new Http(robot);
        try {
            for (int port : PORTS) {
                HttpServer s = HttpServer.create(new InetSocketAddress(robot.settings.address, port), 0);
                s.createContext("/", h);
                s.start();
                h.servers.add(s);
            }
        } catch (IOException e) {
            h.stop();
            throw e;
        }
        return h;
    }

    void stop() {
        for (HttpServer s : servers) s.stop(0);
    }

    private static final class NotFound extends RuntimeException {}

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().trim();
        int status = 200;
        JsonObject answer = new JsonObject();
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Object data;
            synchronized (robot) {
                data = route(path, ex, body);
            }
            answer.addProperty("code", 200);
            answer.addProperty("message", "success");
            answer.add("data", Robot.GSON.toJsonTree(data));
        } catch (Robot.Fail f) {
            answer.addProperty("code", f.code);
            answer.addProperty("message", f.getMessage());
        } catch (NotFound n) {
            status = 404;
            answer.addProperty("code", 404);
            answer.addProperty("message", "no such endpoint: " + path);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer.addProperty("code", 500);
            answer.addProperty("message", String.valueOf(e));
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Object route(String path, HttpExchange ex, byte[] bytes) {
        Maps maps = robot.maps;
        Disks disks = robot.disks;
        if (path.equals("/api/log/export-app-log")) return exportAppLog(ex, bytes);
        JsonObject b = json(bytes);
        switch (path) {
            case "/api/map/list": return maps.list(num(b, "limit"), num(b, "page"));
            case "/api/map/default": return maps.defaultMap();
            case "/api/map/base64map": return maps.defaultMap().data;
            case "/api/map/apply": return maps.apply(str(b, "id"));
            case "/api/map/delete": return maps.delete(str(b, "id"));
            case "/api/map/update": return maps.update(str(b, "id"), str(b, "nickname"), opt(b, "description"));
            case "/api/map/station/generate": return maps.generateName();
            case "/api/map/stations": return maps.stations();
            case "/api/map/station/add":
                return maps.addStation(str(b, "name"), str(b, "nickname"), pose(b.get("pose")), str(b, "type"));
            case "/api/map/station/edit":
                return maps.editStation(str(b, "id"), str(b, "nickname"), pose(b.get("pose")), str(b, "type"));
            case "/api/map/station/delete": return maps.deleteStation(str(b, "id"));
            case "/api/map/path/add":
                return maps.addRoute(str(b, "startStationId"), str(b, "endStationId"), num(b, "direction"),
                    dbl(b, "maxSpeed"), str(b, "shape"), b.has("useDirection") && b.get("useDirection").getAsBoolean());
            case "/api/map/path/edit":
                return maps.editRoute(str(b, "id"), str(b, "nickname"), num(b, "direction"), str(b, "shape"),
                    b.has("controlPoints") ? b.getAsJsonArray("controlPoints") : null,
                    opt(b, "startStationId"), opt(b, "endStationId"));
            case "/api/map/path/delete": return maps.deleteRoute(str(b, "id"));
            case "/api/map/virtual-area/batch-edit":
                if (!b.has("virtualArea") || !b.get("virtualArea").isJsonArray()) throw new Robot.Fail(400, "missing virtualArea");
                return maps.editAreas(b.getAsJsonArray("virtualArea"));
            case "/api/map/embellish": return maps.embellish(str(b, "data"));
            case "/api/map/build/start": return maps.startBuild();
            case "/api/map/build/save": return maps.saveBuild(str(b, "mapId"));
            case "/api/map/build/end": return maps.endBuild(num(b, "type"));

            case "/api/agv/nav-goal":
                return robot.navigate(str(b, "startStationId"), str(b, "targetStationId"), opt(b, "forwardFlag"));
            case "/api/agv/cancel-nav": return robot.cancelNav();
            case "/api/agv/relocation": return robot.relocate(pose(b));

            case "/api/dashboard/connect": return robot.connect(true);
            case "/api/dashboard/disconnect": return robot.connect(false);

            case "/api/settings/language": return robot.language(str(b, "language"));
            case "/api/settings/reboot": return robot.reboot(str(b, "command"));
            case "/api/settings/robot-info": return robot.info();

            case "/api/update/current-version":   // an empty version setting: the robot reports none
                return robot.settings.version.isEmpty() ? Map.of() : Map.of("softwareVersion", robot.settings.version);
            case "/api/update/disk/list": return disks.upgradeFiles();
            case "/api/update/disk/install": return disks.install(str(b, "name"), str(b, "path"));
            case "/api/update/disk/install-process": return disks.installProcess(str(b, "name"));

            case "/api/log/recent": return robot.recentLog(num(b, "limit"));
            case "/api/log/disk-info": return disks.logDisks();
            case "/api/log/export-robot-log": return disks.exportRobotLog(str(b, "path"));
            case "/api/log/export-process": {
                String type = query(ex).get("type");
                if (type == null) throw new Robot.Fail(400, "missing type");
                return disks.exportProcess(type);
            }
            default:
                Matcher m = ARTICLES.matcher(path);
                if (m.matches()) return robot.articlePage(Integer.parseInt(m.group(1)));
                throw new NotFound();
        }
    }

    // ---- request bodies ----

    private static JsonObject json(byte[] bytes) {
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        JsonElement e;
        try {
            e = JsonParser.parseString(text);
        } catch (RuntimeException x) {
            throw new Robot.Fail(400, "body is not JSON");
        }
        if (!e.isJsonObject()) throw new Robot.Fail(400, "body is not a JSON object");
        return e.getAsJsonObject();
    }

    private static JsonElement need(JsonObject b, String key) {
        JsonElement e = b.get(key);
        if (e == null || e.isJsonNull()) throw new Robot.Fail(400, "missing " + key);
        return e;
    }

    private static String str(JsonObject b, String key) {
        return need(b, key).getAsString();
    }

    private static String opt(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject b, String key) {
        try {
            return need(b, key).getAsInt();
        } catch (NumberFormatException e) {
            throw new Robot.Fail(400, key + " is not a number");
        }
    }

    private static double dbl(JsonObject b, String key) {
        try {
            return need(b, key).getAsDouble();
        } catch (NumberFormatException e) {
            throw new Robot.Fail(400, key + " is not a number");
        }
    }

    private static Robot.Pose pose(JsonElement e) {
        if (e == null || !e.isJsonObject()) throw new Robot.Fail(400, "missing pose");
        JsonObject p = e.getAsJsonObject();
        return new Robot.Pose(dbl(p, "x"), dbl(p, "y"), dbl(p, "yaw"));
    }

    private static Map<String, String> query(HttpExchange ex) {
        return form(ex.getRequestURI().getRawQuery());
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    /** Multipart: every "file" part is a file, the "path" part names the disk; a plain form carries only the path. */
    private Object exportAppLog(HttpExchange ex, byte[] body) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        List<Disks.Upload> files = new ArrayList<>();
        String path;
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (type.startsWith("multipart/") && bm.find()) {
            Map<String, String> fields = new HashMap<>();
            for (Part p : parts(body, bm.group(1))) {
                if (p.filename != null) files.add(new Disks.Upload(p.filename, p.bytes));
                else fields.put(p.name, new String(p.bytes, StandardCharsets.UTF_8));
            }
            path = fields.get("path");
        } else {
            path = form(new String(body, StandardCharsets.UTF_8)).get("path");
        }
        if (path == null) throw new Robot.Fail(400, "missing path");
        return robot.disks.exportAppLog(path, files);
    }

    private record Part(String name, String filename, byte[] bytes) {}

    private static List<Part> parts(byte[] body, String boundary) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<Part> out = new ArrayList<>();
        // the body starts with "--boundary"; prefixing CRLF makes every delimiter look the same
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        int at = indexOf(all, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 2 <= all.length && all[start] == '-' && all[start + 1] == '-') break;   // closing delimiter
            int headersEnd = indexOf(all, headEnd, start);
            int next = indexOf(all, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(all, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("(?i)content-disposition:.*?\\bname=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("(?i)content-disposition:.*?\\bfilename=\"([^\"]*)\"").matcher(headers);
            out.add(new Part(name.find() ? name.group(1) : "", file.find() ? file.group(1) : null,
                Arrays.copyOfRange(all, headersEnd + headEnd.length, next)));
            at = next;
        }
        return out;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
