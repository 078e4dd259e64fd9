/*
 * Runs UDP receive loops and one-shot sends on a shared IO-dispatcher coroutine scope. Each
 * receive method opens its socket on the caller's thread, then loops in a coroutine, decoding each
 * datagram into text and passing it with the sender's IP to the callback. The loop ends only when
 * an IOException is thrown, after which the socket is closed.
 */
package cn.galritra.connect

import cn.galritra.baseframe.util.Logger
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.MulticastSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object UDPManager {
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private const val BUFFER_SIZE = 1024

    fun receiveMulticast(address: String, port: Int, onMessageReceived: (String, String) -> Unit) {
        val group = InetAddress.getByName(address)
        // The socket is bound here, before launch, so a bind failure throws to the caller rather
        // than inside the coroutine.
        val socket = MulticastSocket(port)
        ioScope.launch {
            try {
                socket.joinGroup(group)

                val buffer = ByteArray(BUFFER_SIZE)
                val packet = DatagramPacket(buffer, buffer.size)

                while (true) {
                    socket.receive(packet)
                    // Only packet.length bytes from offset are decoded, using the platform default
                    // charset; a datagram longer than 1024 bytes is cut to the buffer size.
                    val message = String(packet.data, packet.offset, packet.length)
                    val senderAddress = packet.address.hostAddress
                    // The callback runs on an IO dispatcher thread, not the caller's.
                    onMessageReceived(message,senderAddress)
                }

            } catch (e: IOException) {
                e.printStackTrace()
            } finally {

                // Leaving the group has its own try so that close still runs if leaveGroup fails.
                try {
                    socket.leaveGroup(group)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                finally {
                    socket.close()
                }
            }
        }

    }

    fun receiveUDP(port:Int, onMessageReceived: (String, String) -> Unit) {
        val socket = DatagramSocket(port)
        ioScope.launch {
            try {
                val buffer = ByteArray(BUFFER_SIZE)
                val packet = DatagramPacket(buffer, buffer.size)

                while (true) {
                    socket.receive(packet)
                    val message = String(packet.data, packet.offset, packet.length)
                    val senderAddress = packet.address.hostAddress
                    onMessageReceived(message,senderAddress)
                }

            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                socket.close()
            }
        }
    }

    // 发送组播消息的方法
    fun sendMulticastMessage(message: String, address: String, port: Int) {
        // A new socket is made for each message and closed after its single send.
        val socket = DatagramSocket()
        socket.broadcast = true // 启用广播
        val buffer = message.toByteArray()
        val group = InetAddress.getByName(address)
        val packet = DatagramPacket(buffer, buffer.size, group, port)
        // The send is asynchronous, so the method returns before the packet goes out and send
        // errors are only printed.
        ioScope.launch {
            try {
                socket.send(packet)
                Logger.i("Message sent: $message")
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                socket.close()
            }
        }

    }
}
