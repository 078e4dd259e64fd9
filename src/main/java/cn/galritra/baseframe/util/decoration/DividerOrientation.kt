package cn.galritra.baseframe.util.decoration

/**
 * Where DefaultDecoration draws dividers: between rows, between columns, or both (grid).
 */
enum class DividerOrientation {
    /**
     * VERTICAL sets top and bottom offsets, HORIZONTAL sets left and right, and GRID sets both.
     */
    VERTICAL, HORIZONTAL, GRID
}
