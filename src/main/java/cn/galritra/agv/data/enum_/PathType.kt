/*
 * Path shape kinds; each type equals its name, so fromDescription returns its input unchanged, or
 * null.
 */
package cn.galritra.agv.data.enum_

enum class PathType(val type: String) {
    NONE("NONE"),
    LINE("LINE"),
    ARC("ARC"),
    BEZIER("BEZIER");

    companion object {

        fun fromDescription(type: String): String? {
            return PathType.values().find { it.type == type }?.name
        }
    }
}
