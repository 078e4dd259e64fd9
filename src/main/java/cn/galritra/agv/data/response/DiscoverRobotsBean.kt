/*
 * Describes one discovered robot: name, IP address, battery level and status values.
 */
package cn.galritra.agv.data.response

data class DiscoverRobotsBean(
    var batteryLevel: Int,
    var ipAddress: String,
    var name: String,
    var status: String,
    var battery_status: Int,
)
