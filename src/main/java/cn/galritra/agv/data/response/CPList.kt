/*
 * Wraps the list of control points carried in one response.
 */
package cn.galritra.agv.data.response

data class CPList(
    var controlPoints: List<ControlPoint>,
)
