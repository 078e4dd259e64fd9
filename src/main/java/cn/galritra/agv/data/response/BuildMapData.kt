package cn.galritra.agv.data.response

//建图
data class BuildMapData(
    val id: String,
    val mapId: String,
    val name: String,
    val stamp: Long
)
