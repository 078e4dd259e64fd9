/*
 * Builds RxHttp requests that callers await, with each response parsed into the stated result
 * type.
 */
package cn.galritra.agv.data.repository

import cn.galritra.agv.data.response.ApiPagerResponse
import cn.galritra.agv.data.response.UserInfo
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.param.RxHttp

object UserRepository {

    /**
     * The opt-in covers typeOf and javaType, which turn the reified type into a Java type for the
     * parser.
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun login(userName: String, password: String): Await<UserInfo> {
        // Sends the user name and password as a form POST.
        return RxHttp.postForm("user/login")
            .add("username", userName)
            .add("password", password)
            .toAwait(BaseRxHttp.wrapResponseParser<UserInfo>(typeOf<UserInfo>().javaType))
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun getList(pageIndex: Int): Await<ApiPagerResponse<Any>> {
        // The page index fills the %d placeholder; for example, page 2 requests
        // article/list/2/json.
        return RxHttp.get("article/list/%1\$d/json", pageIndex)
            .toAwait(BaseRxHttp.wrapResponseParser<ApiPagerResponse<Any>>(typeOf<ApiPagerResponse<Any>>().javaType))

    }
}
