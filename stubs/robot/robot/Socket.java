// Stand-in for the robot (AGV) the app connects to, not the robot: written from the app's own calls.
// WebSocket on ADDRESS:8186: heartbeats (type 1) and move commands (type 2) in, status (type 3) out.
package robot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app sends {"type":1,"data":{"source":"AMR"}} each second and reads nothing back for it; it sends
 * {"type":2,"status":1|2,"data":{"v":..,"w":..}} while a direction key is held (status 2 = stop), and
 * reads only type 3 messages.
 */
final class Socket extends WebSocketServer {

    static final int PORT = 8186;

    private final Robot robot;
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;
    final AtomicInteger heartbeats = new AtomicInteger();

    private Socket(Robot robot) {
        super(new InetSocketAddress(robot.settings.address, PORT));
        this.robot = robot;
        setReuseAddr(true);
    }

    static Socket start(Robot robot) throws Exception {
        Socket s = new Socket(robot);
        s.start();
        if (!s.started.await(5, TimeUnit.SECONDS)) throw new IOException("WebSocket server did not start");
        if (s.startError != null) throw s.startError;
        return s;
    }

    void send(String message) {
        broadcast(message);
    }

    void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String status;
        synchronized (robot) {
            status = robot.statusMessage();
        }
        conn.send(status);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject msg;
        try {
            JsonElement e = JsonParser.parseString(text);
            if (!e.isJsonObject() || !e.getAsJsonObject().has("type")) return;
            msg = e.getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        if (msg.get("type").getAsInt() == 1) heartbeats.incrementAndGet();   // heartbeat: counted, not answered
        if (msg.get("type").getAsInt() != 2 || !msg.has("data")) return;
        JsonObject data = msg.getAsJsonObject("data");
        double v = data.has("v") ? data.get("v").getAsDouble() : 0;
        double w = data.has("w") ? data.get("w").getAsDouble() : 0;
        int status = msg.has("status") ? msg.get("status").getAsInt() : 2;
        synchronized (robot) {
            robot.move(v, w, status);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {          // the server itself, e.g. the port is taken
            startError = ex;
            started.countDown();
        }
    }
}
