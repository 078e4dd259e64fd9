/*
 * Wraps one language string in an immutable data class value.
 */
package cn.galritra.agv.data.request

data class LanguageData(
    val language:String
)
