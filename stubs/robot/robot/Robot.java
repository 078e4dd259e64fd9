// Stand-in for the robot (AGV) the app connects to, not the robot: written from the app's own calls.
// Settings, the robot's own state (pose, motion, navigation, log, counters) and its start / stop.
package robot;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * One robot on one loopback address: HTTP on 8180 and 8185, WebSocket on 8186, UDP announcements to
 * 239.1.2.6:8181. Start with {@link #start(Settings)} or {@link #main(String[])}.
 * Every request, socket message and timer tick runs under this object's lock.
 */
public final class Robot {

    /** Settings from -Drobot.KEY=VALUE properties, then KEY=VALUE (or --KEY=VALUE) arguments. */
    public static final class Settings {
        public String address = "127.0.0.2";
        public String name;                       // default AMR-<last octet of address>
        public int battery = 80;                  // percent
        public int batteryStatus = 1;             // BatteryStatus code: 0 none, 1 discharging, 2 charging, 3 full, 4 urgent
        public String version = "1.0.0";
        public String serial;                     // default SN<address digits>
        public String manufactureDate = "2024-01-01";
        public List<String> disks = List.of();    // USB disk names; none = no disk inserted
        public List<String> files = List.of();    // upgrade files on the first disk: name or name:size
        public List<String> installSteps = List.of("20", "40", "60", "80", "100"); // a step "fail" fails
        public List<String> exportSteps = List.of("25", "50", "75", "100");
        public Path uploads;                      // default: a new temp folder
        public int articles = 23;
        public int navSeconds = 3;

        public static Settings parse(String[] args) {
            Settings s = new Settings();
            for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
                String k = e.getKey().toString();
                if (k.startsWith("robot.")) s.set(k.substring(6), e.getValue().toString());
            }
            for (String a : args) {
                int eq = a.indexOf('=');
                if (eq < 0) throw new IllegalArgumentException("expected KEY=VALUE: " + a);
                s.set(a.substring(0, eq).replaceFirst("^--", ""), a.substring(eq + 1));
            }
            return s;
        }

        public void set(String key, String value) {
            switch (key) {
                case "address" -> address = value;
                case "name" -> name = value;
                case "battery" -> battery = Integer.parseInt(value);
                case "batteryStatus" -> batteryStatus = Integer.parseInt(value);
                case "version" -> version = value;
                case "serial" -> serial = value;
                case "manufactureDate" -> manufactureDate = value;
                case "disks" -> disks = list(value);
                case "files" -> files = list(value);
                case "installSteps" -> installSteps = list(value);
                case "exportSteps" -> exportSteps = list(value);
                case "uploads" -> uploads = Path.of(value);
                case "articles" -> articles = Integer.parseInt(value);
                case "navSeconds" -> navSeconds = Integer.parseInt(value);
                default -> throw new IllegalArgumentException("unknown setting: " + key);
            }
        }

        private static List<String> list(String value) {
            return value.isBlank() ? List.of() : Arrays.stream(value.split(",")).map(String::trim).toList();
        }
    }

    /** A pose as the app sends and reads it: metres and radians. */
    public static final class Pose {
        public double x, y, yaw;

        public Pose(double x, double y, double yaw) {
            this.x = x;
            this.y = y;
            this.yaw = yaw;
        }
    }

    /** An error answer: {"code":code,"message":message}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    record LogEntry(String createdAt, Object exception, int id, int level, String msg, Object remark, int source) {}

    record NavInfo(String goalStationId, String id, String status, String type) {}

    record RobotInfo(String manufactureDate, int mileage, String name, long runningTime, String serialNo,
                     int totalMileage, long totalRunningTime, String version) {}

    record Article(int id, String title, String author, long publishTime) {}

    record Pager(List<Article> datas, int curPage, int offset, boolean over, int pageCount, int size, int total) {}

    static final Gson GSON = new Gson();
    static final double MOVE_SECONDS = 0.3;   // the app resends a held direction key every 300 ms
    static final int BASE_MILEAGE = 1200;      // metres before this run
    static final long BASE_RUNNING_TIME = 360_000; // seconds before this run

    final Settings settings;
    final Maps maps;
    final Disks disks;
    final List<Article> articles = new ArrayList<>();
    private final List<LogEntry> log = new ArrayList<>();

    Pose pose = new Pose(0, 0, 0);
    private double v, w;               // last commanded speeds
    private long lastMoveAt;
    private double odometer;           // metres since start or reboot
    private long startedAt = System.currentTimeMillis();
    String language = "zh_CN";
    boolean dashboardConnected;

    private int navSeq;
    private NavInfo nav = new NavInfo("", "", "NONE", "");
    private Pose navTarget;
    private long navEndsAt;

    private Http http;
    private Socket socket;
    private Discovery discovery;
    private ScheduledExecutorService timer;

    private Robot(Settings s) {
        settings = s;
        if (s.name == null) s.name = "AMR-" + s.address.substring(s.address.lastIndexOf('.') + 1);
        if (s.serial == null) s.serial = "SN" + s.address.replace(".", "");
        try {
            if (s.uploads == null) s.uploads = Files.createTempDirectory("robot-uploads");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (int i = 1; i <= s.articles; i++) {
            articles.add(new Article(i, "Article " + i, s.name, startedAt - i * 3_600_000L));
        }
        maps = new Maps(this);
        disks = new Disks(this);
        log(1, "robot started");
    }

    public static Robot start(Settings settings) throws Exception {
        Robot r = new Robot(settings);
        try {
            r.http = Http.start(r);
            r.socket = Socket.start(r);
            r.discovery = new Discovery(r);
        } catch (Exception e) {
            r.stop();
            throw e;
        }
        r.timer = Executors.newSingleThreadScheduledExecutor();
        r.timer.scheduleAtFixedRate(() -> r.every(r::sendStatus), 0, 1, TimeUnit.SECONDS);
        r.timer.scheduleAtFixedRate(() -> r.every(r::announce), 0, 2, TimeUnit.SECONDS);
        return r;
    }

    public void stop() {
        if (timer != null) timer.shutdownNow();
        if (discovery != null) discovery.close();
        if (socket != null) socket.close();
        if (http != null) http.stop();
    }

    public static void main(String[] args) throws Exception {
        Robot r = start(Settings.parse(args));
        Runtime.getRuntime().addShutdownHook(new Thread(r::stop));
        System.out.println("robot stand-in " + r.settings.name + " on " + r.settings.address
            + " (http 8180/8185, ws 8186, udp 239.1.2.6:8181), uploads in " + r.settings.uploads);
    }

    // ---- accessors for tests ----

    public Path uploadsFolder() {
        return settings.uploads;
    }

    /** Plugs in or pulls out USB disks: the named disks are present from now on. */
    public synchronized void setDisks(String... names) {
        settings.disks = List.of(names);
    }

    /** Where files exported to a disk path (e.g. /media/usb/KINGSTON) are stored. */
    public Path uploadsFolder(String diskPath) {
        return disks.folder(diskPath);
    }

    /** The names of the robot's maps, newest first, and whether one is being built. */
    public synchronized List<String> mapNames() {
        return maps.list(100, 1).stream().map(m -> m.name).toList();
    }

    public synchronized boolean building() {
        return maps.building();
    }

    public synchronized List<Maps.Station> stations() {
        return List.copyOf(maps.stations());
    }

    public synchronized Pose pose() {
        return new Pose(pose.x, pose.y, pose.yaw);
    }

    /** Heartbeats (type 1) received on the WebSocket so far. */
    public int heartbeats() {
        return socket.heartbeats.get();
    }

    /** Apps connected to the WebSocket now. */
    public int socketClients() {
        return socket.getConnections().size();
    }

    public synchronized String language() {
        return language;
    }

    public synchronized String navStatus() {
        updateNav();
        return nav.status();
    }

    // ---- timer ----

    private void every(Runnable task) {
        try {
            synchronized (this) {
                task.run();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void sendStatus() {
        socket.send(statusMessage());
    }

    private void announce() {
        discovery.announce(announcement());
    }

    // ---- motion and navigation ----

    /** A move command from the socket: status 1 drives at (v, w) for one resend period, 2 stops. */
    void move(double v, double w, int status) {
        if (status != 1) {
            this.v = 0;
            this.w = 0;
            return;
        }
        double mid = pose.yaw + w * MOVE_SECONDS / 2;
        pose = new Pose(pose.x + v * Math.cos(mid) * MOVE_SECONDS, pose.y + v * Math.sin(mid) * MOVE_SECONDS,
            wrap(pose.yaw + w * MOVE_SECONDS));
        odometer += Math.abs(v) * MOVE_SECONDS;
        this.v = v;
        this.w = w;
        lastMoveAt = System.currentTimeMillis();
    }

    String navigate(String startStationId, String targetStationId, String forwardFlag) {
        if (maps.station(startStationId) == null) throw new Fail(404, "start station not found: " + startStationId);
        Maps.Station target = maps.station(targetStationId);
        if (target == null) throw new Fail(404, "target station not found: " + targetStationId);
        String id = "nav-" + (++navSeq);
        nav = new NavInfo(targetStationId, id, "RUNNING", "LINE");
        navTarget = target.pose;
        navEndsAt = System.currentTimeMillis() + settings.navSeconds * 1000L;
        log(1, "navigation " + id + " to " + target.nickname + " (" + forwardFlag + ")");
        return id;
    }

    boolean cancelNav() {
        updateNav();
        if (nav.status().equals("RUNNING")) {
            nav = new NavInfo(nav.goalStationId(), nav.id(), "CANCELED", nav.type());
            log(2, "navigation " + nav.id() + " canceled");
        }
        return true;
    }

    private void updateNav() {
        if (nav.status().equals("RUNNING") && System.currentTimeMillis() >= navEndsAt) {
            odometer += Math.hypot(navTarget.x - pose.x, navTarget.y - pose.y);
            pose = new Pose(navTarget.x, navTarget.y, navTarget.yaw);
            nav = new NavInfo(nav.goalStationId(), nav.id(), "FINISHED", nav.type());
            log(1, "navigation " + nav.id() + " finished");
        }
    }

    boolean relocate(Pose p) {
        pose = new Pose(p.x, p.y, wrap(p.yaw));
        log(1, String.format("relocated to (%.2f, %.2f, %.2f)", p.x, p.y, p.yaw));
        return true;
    }

    static double wrap(double a) {
        return Math.atan2(Math.sin(a), Math.cos(a));
    }

    // ---- settings, dashboard, log ----

    boolean connect(boolean on) {
        dashboardConnected = on;
        log(1, on ? "dashboard connected" : "dashboard disconnected");
        return true;
    }

    boolean language(String language) {
        this.language = language;
        log(1, "language set to " + language);
        return true;
    }

    boolean reboot(String command) {
        if (!command.equals("reboot")) return false;
        startedAt = System.currentTimeMillis();
        odometer = 0;
        log(2, "rebooted");
        return true;
    }

    RobotInfo info() {
        long running = (System.currentTimeMillis() - startedAt) / 1000;
        int mileage = (int) odometer;
        return new RobotInfo(settings.manufactureDate, mileage, settings.name, running, settings.serial,
            BASE_MILEAGE + mileage, BASE_RUNNING_TIME + running, settings.version);
    }

    void log(int level, String msg) {
        log.add(new LogEntry(now(), "", log.size() + 1, level, msg, "", 0));
    }

    /** The newest entries first. */
    List<LogEntry> recentLog(int limit) {
        List<LogEntry> out = new ArrayList<>();
        for (int i = log.size() - 1; i >= 0 && out.size() < limit; i--) out.add(log.get(i));
        return out;
    }

    String logText() {
        StringBuilder sb = new StringBuilder();
        for (LogEntry e : log) sb.append(e.createdAt()).append(" [").append(e.level()).append("] ").append(e.msg()).append('\n');
        return sb.toString();
    }

    Pager articlePage(int index) {
        int size = 10;
        int total = articles.size();
        int from = Math.min(index * size, total);
        int to = Math.min(from + size, total);
        return new Pager(new ArrayList<>(articles.subList(from, to)), index + 1, from, to >= total,
            (total + size - 1) / size, size, total);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    // ---- what the socket and discovery send ----

    /** {"type":3,"data":...} read by the app as WSRobotInfo (and WSRobotRealTimeStatus). */
    String statusMessage() {
        updateNav();
        if (System.currentTimeMillis() - lastMoveAt > 1000) {
            v = 0;
            w = 0;
        }
        boolean charging = settings.batteryStatus == 2;
        double current = charging ? 8.0 : 1.5 + 4 * Math.abs(v);
        double voltage = 44 + 10 * settings.battery / 100.0;
        double score = maps.currentId().isEmpty() ? 0 : 95.0;

        JsonObject running = new JsonObject();
        running.addProperty("capacity", settings.battery);
        running.addProperty("current", current);
        running.addProperty("locationScore", score);
        running.addProperty("v", v);
        running.addProperty("voltage", voltage);
        running.addProperty("w", w);

        JsonObject data = new JsonObject();
        data.addProperty("mapId", maps.currentId());
        data.addProperty("name", settings.name);
        data.add("navInfo", GSON.toJsonTree(nav));
        data.add("pose", GSON.toJsonTree(pose));
        data.add("runningInfo", running);
        // the flat fields of WSRobotRealTimeStatus (whole numbers)
        data.addProperty("current", Math.round(current));
        data.addProperty("goalStation", nav.goalStationId());
        data.addProperty("locationScore", Math.round(score));
        data.addProperty("navStatus", nav.status());
        data.addProperty("capacity", settings.battery);
        data.addProperty("speed", Math.round(v));
        data.addProperty("voltage", Math.round(voltage));
        data.addProperty("wSpeed", Math.round(w));

        JsonObject msg = new JsonObject();
        msg.addProperty("type", 3);
        msg.add("data", data);
        return msg.toString();
    }

    /** A UDPBroadcastData: commonInfo, customInfo, serverId. */
    String announcement() {
        updateNav();
        String status = settings.batteryStatus == 2 ? "CHARGING"
            : nav.status().equals("RUNNING") || v != 0 || w != 0 ? "WORKING" : "IDLE";
        JsonObject common = new JsonObject();
        common.addProperty("id", settings.serial);
        common.addProperty("name", settings.name);
        common.addProperty("mode", maps.building() ? "MAPPING" : "NAVIGATION");
        common.addProperty("status", status);
        common.addProperty("version", settings.version);
        common.addProperty("batteryLevel", settings.battery);
        common.addProperty("battery_status", settings.batteryStatus);
        JsonObject custom = new JsonObject();
        custom.addProperty("enableWeld", false);
        JsonObject msg = new JsonObject();
        msg.add("commonInfo", common);
        msg.add("customInfo", custom);
        msg.addProperty("serverId", "amr-" + settings.serial);
        return msg.toString();
    }
}
