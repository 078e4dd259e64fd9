// Stand-in for the robot (AGV) the app connects to, not the robot: written from the app's own calls.
// UDP discovery: a UDPBroadcastData JSON to multicast 239.1.2.6:8181, sent from the robot's own address.
package robot;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;

/** The app keys robots by the sender address, so the socket is bound to ADDRESS and sends through loopback. */
final class Discovery {

    static final String GROUP = "239.1.2.6";
    static final int PORT = 8181;

    private final MulticastSocket socket;
    private final InetAddress group;

    Discovery(Robot robot) throws IOException {
        group = InetAddress.getByName(GROUP);
        socket = new MulticastSocket(new InetSocketAddress(InetAddress.getByName(robot.settings.address), 0));
        socket.setNetworkInterface(NetworkInterface.getByInetAddress(InetAddress.getLoopbackAddress()));
        socket.setTimeToLive(1);
    }

    void announce(String json) {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        try {
            socket.send(new DatagramPacket(bytes, bytes.length, group, PORT));
        } catch (IOException e) {
            System.err.println("robot stand-in: announcement not sent: " + e);
        }
    }

    void close() {
        socket.close();
    }
}
