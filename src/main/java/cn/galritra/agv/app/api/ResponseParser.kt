/*
 * RxHttp parser that unwraps the ApiResponse envelope. It rejects any body whose code is not 200,
 * converts the data field to the requested type with Gson, and returns the result.
 */
package cn.galritra.agv.app.api

import cn.galritra.agv.data.response.ApiPagerResponse
import cn.galritra.agv.data.response.ApiResponse
import com.google.gson.Gson
import com.google.gson.JsonElement
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.convertTo

open class ResponseParser<T> : TypeParser<T> {
    protected constructor() : super()
    constructor(type: Type) : super(type)

    @Throws(ParseException::class)
    override fun onParse(response: Response): T {
        val data: ApiResponse<JsonElement> =
            response.convertTo(ApiResponse::class, JsonElement::class.java) as ApiResponse<JsonElement>
        // Because NetHttpClient maps every HTTP status to 200, this body code is where server
        // errors become a ParseException carrying the code and message.
        if (data.code != NetUrl.SUCCESS_CODE) {
            throw ParseException(data.code.toString(), data.message, response)
        }
        // A null or JSON-null data field becomes an empty string only for String or Any targets;
        // for any other type t stays null and the final !! throws a NullPointerException.
        var t: T? = null
        if (data.data != null && !data.data.isJsonNull) {
            t = Gson().fromJson<T>(data.data, types[0])
        } else if (types[0] == String::class.java || types[0] == Any::class.java) {
            t = "" as T
        }
        // A refresh that returns an empty page is raised as error code 99999.
        if (t is ApiPagerResponse<*>) {
            //判断是否为刷新操作并且是否为空列表
            if (t.isRefresh && t.isEmpty) throw ParseException("99999", data.message, response)
        }
        return t!!
    }

}
