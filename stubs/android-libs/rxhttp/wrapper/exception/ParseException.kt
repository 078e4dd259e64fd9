// Stand-in for the RxHttp library (rxhttp, with the classes its annotation processor generates): only the members this app calls.
package rxhttp.wrapper.exception

import java.io.IOException
import okhttp3.Response

/**
 * A response the parser refused: [errorCode] is the code it names (e.g. the body's code), the
 * message the server's text; [requestUrl] is the URL asked.
 */
class ParseException(val errorCode: String, message: String?, response: Response) : IOException(message) {
    val requestUrl: String = response.request.url.toString()
}
