/*
 * Describes a map: width and height, resolution, origin, floor id, data string, timestamps and an
 * apply flag.
 */
package cn.galritra.agv.data.response

data class MapInfoData(
    val apply: Boolean,
    val createdAt: String,
    val `data`: String,
    val description: Any,
    val floorId: Int,
    val format: String,
    val height: Int,
    val id: String,
    val name: String,
    val nickname: String,
    val origin: Origin,
    val resolution: Double,
    val stamp: Long,
    val updatedAt: String,
    val width: Int
)
