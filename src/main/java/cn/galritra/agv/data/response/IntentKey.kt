/*
 * Holds one shared constant key for intent extras.
 */
package cn.galritra.agv.data.response

object IntentKey {


    const val EXTRA_SOURCE = "extra_source"
}
