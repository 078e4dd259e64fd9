// Stand-in for the RxHttp library (rxhttp, with the classes its annotation processor generates): only the members this app calls.
package rxhttp.wrapper.param

import cn.galritra.agv.app.api.ResponseParser
import java.lang.reflect.Type
import okhttp3.Call
import rxhttp.wrapper.parse.Parser

abstract class BaseRxHttp {
    /** A new OkHttp call for this request. */
    abstract fun newCall(): Call

    companion object {
        /** The app's response parser (cn.galritra.agv.app.api.ResponseParser) for [type]. */
        @JvmStatic
        fun <T> wrapResponseParser(type: Type): Parser<T> = ResponseParser(type)
    }
}
