/*
 * Holds the software version string read from a response.
 */
package cn.galritra.agv.data.response

data class AMRVersion(
    val softwareVersion: String,
)
