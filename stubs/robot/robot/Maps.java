// Stand-in for the robot (AGV) the app connects to, not the robot: written from the app's own calls.
// Maps with their images, stations, paths and virtual areas, map building.
package robot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** The robot's maps; stations, paths and areas belong to a map, and the app works on the applied one. */
public final class Maps {

    /** Fields as MapInfoData reads them. */
    static final class MapInfo {
        boolean apply;
        String createdAt;
        String data;            // data:image/png;base64,... (Glide loads it as is)
        Object description = "";
        int floorId = 1;
        String format = "png";
        int height;
        String id;
        String name;
        String nickname;
        Origin origin = new Origin(-5, -4, 0);
        double resolution = 0.05;
        long stamp;
        String updatedAt;
        int width;
    }

    record Origin(int x, int y, int yaw) {}

    /** Fields as StationInfoData reads them. */
    public static final class Station {
        public String id, mapId, name, nickname, type;
        public Robot.Pose pose;
        public long stamp;
    }

    /** Fields as RouteInfoData reads them; control points are kept as the app sent them. */
    public static final class Route {
        public JsonArray controlPoints = new JsonArray();
        public int direction;
        public String endStationId;
        public String id;
        public String mapId;
        public double maxSpeed;
        public String name;
        public String nickname;
        public String shape;
        public long stamp;
        public String startStationId;
        public boolean useDirection;
    }

    record BuildMapData(String id, String mapId, String name, long stamp) {}

    record StationNameData(String name, String nickname) {}

    private static final int IMAGE_W = 200, IMAGE_H = 160;

    private final Robot robot;
    private final List<MapInfo> maps = new ArrayList<>();
    private final List<Station> stations = new ArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, JsonArray> areas = new HashMap<>();
    private int seq;
    private BuildMapData build;

    Maps(Robot robot) {
        this.robot = robot;
        MapInfo first = newMap("map-" + (++seq), "Map 1");
        first.apply = true;
        maps.add(first);
        maps.add(newMap("map-" + (++seq), "Map 2"));
        Station a = station(first.id, "ST1", "Station 1", new Robot.Pose(0, 0, 0), "ST");
        Station b = station(first.id, "ST2", "Station 2", new Robot.Pose(2, 1, 1.57), "ST");
        route(first.id, a.id, b.id, 0, 1.5, "LINE", false);
    }

    /** The robot's maps, for a test to look at what the app stored. */
    public static Maps of(Robot robot) {
        return robot.maps;
    }

    /** The current map's paths. */
    public List<Route> currentRoutes() {
        synchronized (robot) {
            return routes();
        }
    }

    /** The current map's virtual areas as posted. */
    public JsonArray currentAreas() {
        synchronized (robot) {
            JsonArray a = areas.get(currentId());
            return a == null ? new JsonArray() : a.deepCopy();
        }
    }

    /** The current map's image (data:image/png;base64,...). */
    public String currentImage() {
        synchronized (robot) {
            return defaultMap().data;
        }
    }

    private MapInfo newMap(String id, String name) {
        MapInfo m = new MapInfo();
        m.id = id;
        m.name = name;
        m.nickname = name;
        m.createdAt = m.updatedAt = Robot.now();
        m.stamp = System.currentTimeMillis();
        m.width = IMAGE_W;
        m.height = IMAGE_H;
        m.data = image(id.hashCode());
        return m;
    }

    /** A small occupancy-grid picture: unknown grey, free white, black walls and obstacles. */
    static String image(long seed) {
        Random rnd = new Random(seed);
        BufferedImage img = new BufferedImage(IMAGE_W, IMAGE_H, BufferedImage.TYPE_BYTE_GRAY);
        var g = img.createGraphics();
        g.setColor(new java.awt.Color(205, 205, 205));
        g.fillRect(0, 0, IMAGE_W, IMAGE_H);
        int x0 = 10 + rnd.nextInt(20), y0 = 10 + rnd.nextInt(20);
        int x1 = IMAGE_W - 10 - rnd.nextInt(20), y1 = IMAGE_H - 10 - rnd.nextInt(20);
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(x0, y0, x1 - x0, y1 - y0);
        g.setColor(java.awt.Color.BLACK);
        g.drawRect(x0, y0, x1 - x0, y1 - y0);
        for (int i = 0; i < 4; i++) {
            g.fillRect(x0 + 10 + rnd.nextInt(x1 - x0 - 30), y0 + 10 + rnd.nextInt(y1 - y0 - 30), 4 + rnd.nextInt(12), 4 + rnd.nextInt(12));
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private MapInfo find(String id) {
        for (MapInfo m : maps) if (m.id.equals(id)) return m;
        return null;
    }

    private MapInfo current() {
        for (MapInfo m : maps) if (m.apply) return m;
        return null;
    }

    /** The map the robot reports: the one being built, else the applied one, else "". */
    String currentId() {
        if (build != null) return build.mapId();
        MapInfo m = current();
        return m == null ? "" : m.id;
    }

    boolean building() {
        return build != null;
    }

    // ---- maps ----

    /** Newest first, page counted from 1. */
    List<MapInfo> list(int limit, int page) {
        if (limit < 1 || page < 1) throw new Robot.Fail(400, "limit and page must be at least 1");
        List<MapInfo> sorted = new ArrayList<>(maps);
        sorted.sort(Comparator.comparingLong((MapInfo m) -> m.stamp).reversed());
        int from = Math.min((page - 1) * limit, sorted.size());
        return new ArrayList<>(sorted.subList(from, Math.min(from + limit, sorted.size())));
    }

    MapInfo defaultMap() {
        MapInfo m = current();
        if (m == null) throw new Robot.Fail(404, "no map applied");
        return m;
    }

    boolean apply(String id) {
        MapInfo m = find(id);
        if (m == null) return false;
        for (MapInfo other : maps) other.apply = other == m;
        robot.log(1, "map " + m.nickname + " applied");
        return true;
    }

    boolean delete(String id) {
        MapInfo m = find(id);
        if (m == null) return false;
        maps.remove(m);
        stations.removeIf(s -> s.mapId.equals(id));
        routes.removeIf(r -> r.mapId.equals(id));
        areas.remove(id);
        robot.log(2, "map " + m.nickname + " deleted");
        return true;
    }

    boolean update(String id, String nickname, String description) {
        MapInfo m = find(id);
        if (m == null) return false;
        m.nickname = nickname;
        if (description != null && !description.isEmpty()) m.description = description;
        m.updatedAt = Robot.now();
        return true;
    }

    /** The app posts the picture as bare base64 with line breaks; it is kept as a data URL like the others. */
    boolean embellish(String data) {
        MapInfo m = current();
        if (m == null) return false;
        m.data = data.startsWith("data:") ? data : "data:image/png;base64," + data.replaceAll("\\s", "");
        m.updatedAt = Robot.now();
        return true;
    }

    // ---- stations ----

    List<Station> stations() {
        String mapId = currentId();
        return stations.stream().filter(s -> s.mapId.equals(mapId)).toList();
    }

    /** A station on the current map, or null. */
    Station station(String id) {
        for (Station s : stations()) if (s.id.equals(id)) return s;
        return null;
    }

    StationNameData generateName() {
        int n = stations().size() + 1;
        while (nameTaken("ST" + n)) n++;
        return new StationNameData("ST" + n, "Station " + n);
    }

    private boolean nameTaken(String name) {
        return stations().stream().anyMatch(s -> s.name.equals(name));
    }

    private Station station(String mapId, String name, String nickname, Robot.Pose pose, String type) {
        Station s = new Station();
        s.id = "station-" + (++seq);
        s.mapId = mapId;
        s.name = name;
        s.nickname = nickname;
        s.pose = pose;
        s.type = type;
        s.stamp = System.currentTimeMillis();
        stations.add(s);
        return s;
    }

    boolean addStation(String name, String nickname, Robot.Pose pose, String type) {
        if (current() == null || nameTaken(name)) return false;
        station(current().id, name, nickname, pose, type);
        return true;
    }

    boolean editStation(String id, String nickname, Robot.Pose pose, String type) {
        Station s = station(id);
        if (s == null) return false;
        s.nickname = nickname;
        s.pose = pose;
        s.type = type;
        s.stamp = System.currentTimeMillis();
        return true;
    }

    boolean deleteStation(String id) {
        Station s = station(id);
        if (s == null) return false;
        stations.remove(s);
        routes.removeIf(r -> r.startStationId.equals(id) || r.endStationId.equals(id));
        return true;
    }

    // ---- paths ----

    List<Route> routes() {
        String mapId = currentId();
        return routes.stream().filter(r -> r.mapId.equals(mapId)).toList();
    }

    private Route route(String mapId, String start, String end, int direction, double maxSpeed, String shape, boolean useDirection) {
        Route r = new Route();
        r.id = "path-" + (++seq);
        r.mapId = mapId;
        r.startStationId = start;
        r.endStationId = end;
        r.direction = direction;
        r.maxSpeed = maxSpeed;
        r.shape = shape;
        r.useDirection = useDirection;
        r.name = "P" + seq;
        r.nickname = r.name;
        r.stamp = System.currentTimeMillis();
        routes.add(r);
        return r;
    }

    boolean addRoute(String start, String end, int direction, double maxSpeed, String shape, boolean useDirection) {
        if (station(start) == null || station(end) == null) return false;
        route(currentId(), start, end, direction, maxSpeed, shape, useDirection);
        return true;
    }

    boolean editRoute(String id, String nickname, int direction, String shape, JsonArray controlPoints, String start, String end) {
        Route r = routes().stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
        if (r == null) return false;
        r.nickname = nickname;
        r.direction = direction;
        r.shape = shape;
        r.controlPoints = controlPoints == null ? new JsonArray() : controlPoints;
        if (!start.isEmpty()) r.startStationId = start;
        if (!end.isEmpty()) r.endStationId = end;
        r.stamp = System.currentTimeMillis();
        return true;
    }

    boolean deleteRoute(String id) {
        return routes.removeIf(r -> r.id.equals(id) && r.mapId.equals(currentId()));
    }

    // ---- virtual areas ----

    /** The posted list replaces the map's areas; an area without an id gets one. */
    boolean editAreas(JsonArray list) {
        MapInfo m = current();
        if (m == null) return false;
        JsonArray kept = new JsonArray();
        for (JsonElement e : list) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            if (!a.has("id") || a.get("id").getAsString().isEmpty()) a.addProperty("id", "area-" + (++seq));
            kept.add(a);
        }
        areas.put(m.id, kept);
        return true;
    }

    // ---- building ----

    BuildMapData startBuild() {
        int n = ++seq;
        build = new BuildMapData("build-" + n, "map-" + n, "Map " + n, System.currentTimeMillis());
        robot.log(1, "map building started: " + build.name());
        return build;
    }

    boolean saveBuild(String mapId) {
        return build != null && build.mapId().equals(mapId);
    }

    /** 1 completes (the map joins the list), 2 cancels. */
    boolean endBuild(int type) {
        if (build == null) throw new Robot.Fail(409, "no map is being built");
        if (type == 1) {
            maps.add(newMap(build.mapId(), build.name()));
            robot.log(1, "map building completed: " + build.name());
        } else if (type == 2) {
            robot.log(2, "map building canceled: " + build.name());
        } else {
            throw new Robot.Fail(400, "unknown end type: " + type);
        }
        build = null;
        return true;
    }
}
