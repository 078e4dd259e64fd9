package cn.galritra.agv.data.response

/**
 * The USB disk path the robot's logs are exported to.
 */
data class RobotLogExportData(val path: String)
