package cn.galritra.agv.data.response

/**
 * A robot or station pose: position in metres and heading in radians.
 */
data class Pose(var x: Double, var y: Double, var yaw: Double)
