/*
 * Holds one app-wide MutableResult that carries a Boolean login event.
 */
package cn.galritra.agv.app.ext

import com.kunminx.architecture.domain.message.MutableResult

object LiveDataEvent {
    val loginEvent = MutableResult<Boolean>()
}
