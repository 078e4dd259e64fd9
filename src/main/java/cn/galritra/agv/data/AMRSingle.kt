package cn.galritra.agv.data

/**
 * The robot picked in the robot list: its address and name, read by the requests and the WebSocket.
 */
object AMRSingle {
    @JvmField
    var amrIPAddress: String = ""

    @JvmField
    var amrRobotName: String = ""

    fun getAmrIPAddress(): String = amrIPAddress
}
