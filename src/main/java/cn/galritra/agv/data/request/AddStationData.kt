/*
 * Request body for creating a station at a given pose.
 */
package cn.galritra.agv.data.request

import cn.galritra.agv.data.response.Pose

data class AddStationData(
    var name: String,
    var nickname: String,
    var pose: Pose,
    var type: String
)
