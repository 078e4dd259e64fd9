/*
 * Immutable pair of a station's name and nickname strings.
 */
package cn.galritra.agv.data.response

data class StationNameData(
    val name: String,
    val nickname: String)
