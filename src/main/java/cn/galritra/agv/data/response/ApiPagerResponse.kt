/*
 * Wraps one page of results for BasePage, deriving the refresh, empty and more-pages answers from
 * offset, datas and over.
 */
package cn.galritra.agv.data.response

import cn.galritra.baseframe.entity.BasePage

data class ApiPagerResponse<T>(
    var datas: ArrayList<T>,
    var curPage: Int, //当前页
    var offset: Int, //起始数据的下标
    var over: Boolean,
    var pageCount: Int, //总页数
    var size: Int, //每页的数量
    var total: Int
) : BasePage<T>() {

    override fun getPageData(): ArrayList<T> {
        return datas
    }

    override fun isRefresh(): Boolean {
        // An offset of 0 marks the first page, so that load counts as a refresh.
        return offset == 0;
    }

    override fun isEmpty(): Boolean {
        return datas.isEmpty();
    }

    override fun hasMore(): Boolean {
       return !over
    }

}
