/*
 * Keeps a live table of devices heard on a UDP multicast group, keyed by sender IP. On first
 * access to the object, the init block registers a UDPManager.receiveMulticast callback and sends
 * one Query_Server message. The callback parses each JSON message into UDPBroadcastData and stamps
 * its arrival time. A background coroutine then drops, every 2000 ms, any device silent for more
 * than 6000 ms. The callback, the sweep and readers all share the two maps, so each access takes
 * their locks. getDeviceWithIPs hands out a snapshot in first-seen order.
 */
package cn.galritra.connect

import cn.galritra.agv.app.util.GsonUtil
import cn.galritra.baseframe.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * UDP设备管理器
 *
 * 负责UDP多播接收、设备信息解析、设备状态维护和设备检测。
 *
 */
object UDPDeviceManager {

    /** UDP多播接收地址，用于接收设备广播信息 */
    private const val UDP_MULTICAST_ADDRESS = "239.1.2.6"

    /** UDP多播端口 */
    private const val UDP_MULTICAST_PORT = 8181

    /** UDP广播发送地址，用于发送查询信息到设备 */
    private const val UDP_SEND_MULTICAST_ADDRESS = "239.1.2.8"

    /** UDP广播间隔(毫秒) */
    private const val UDP_BROADCAST_INTERVAL = 2000

    /**
     * 使用LinkedHashMap维护设备插入顺序（以IP地址为key）
     * 这样可以保持设备首次被添加的顺序
     */
    private val devices = LinkedHashMap<String, UDPBroadcastData>()
    /**
     * Last receive time in milliseconds per sender IP. It holds the same keys as devices, because
     * the callback adds to both maps and the sweep removes from both.
     */
    private val lastActiveTime = LinkedHashMap<String, Long>()

    init {
        try {
            UDPManager.receiveMulticast(
                UDP_MULTICAST_ADDRESS,
                UDP_MULTICAST_PORT
            ) { message, senderIP ->
                val currentTime = System.currentTimeMillis()

                try {
                    val trimmed = message.trim()
                    // Only text that starts with "{" after trimming is parsed. Parse failures land
                    // in the catch below and are logged rather than thrown out of the callback.
                    if (trimmed.startsWith("{")) {
                        val data = GsonUtil.getGsonInstance().fromJson(
                            message,
                            UDPBroadcastData::class.java
                        )
                        synchronized(lastActiveTime) {
                            synchronized(devices) {
                                // 使用IP地址作为key（LinkedHashMap会自动保持插入顺序）
                                devices[senderIP] = data!!
                                // A repeat sender overwrites its data and refreshes its time but
                                // keeps its original position in the map.
                                lastActiveTime[senderIP] = currentTime
                            }
                        }
                    } else {
                        Logger.w("收到非 JSON 数据：$message")
                    }
                } catch (e: Exception) {
                    Logger.e("UDP JSON 解析失败：$message\n${e.stackTraceToString()}")
                }
            }

            UDPManager.sendMulticastMessage(
                "{\"msgType\":\"Query_Server\"}",
                UDP_SEND_MULTICAST_ADDRESS,
                UDP_MULTICAST_PORT
            )

            // This scope is never cancelled, so the sweep loop runs for the life of the process.
            CoroutineScope(Dispatchers.IO).launch {
                while (isActive) {
                    delay(UDP_BROADCAST_INTERVAL.toLong())
                    checkDeviceStatus()
                }
            }
        } catch (e: Exception) {
            // A setup failure is only printed, and the object still initializes with empty maps.
            e.printStackTrace()
        }
    }

    private fun checkDeviceStatus() {
        // Example: a device last heard at t=1000 is removed by a sweep at t=7001 or later, since
        // 7001−1000=6001>6000.
        val loseThreshold = 1000 * 6

        val currentTime = System.currentTimeMillis()
        // Lock order is lastActiveTime then devices, as in the receiver, so no cycle forms.
        synchronized(lastActiveTime) {
            // filter builds a new map, so its key set stays valid while entries are removed from
            // lastActiveTime.
            val expiredIps = lastActiveTime.filter {
                currentTime - it.value > loseThreshold
            }.keys

            synchronized(devices) {
                expiredIps.forEach {
                    devices.remove(it)
                }
            }
            expiredIps.forEach {
                lastActiveTime.remove(it)
            }
        }
    }

    /**
     * Returns a copied list of (IP, data) pairs, so callers iterate it without holding the lock.
     */
    fun getDeviceWithIPs(): List<Pair<String, UDPBroadcastData>> {

        synchronized(devices) {
            return devices.map { it.key to it.value }
        }
    }
}
