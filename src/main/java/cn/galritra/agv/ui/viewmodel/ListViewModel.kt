/*
 * Fetches list pages from UserRepository, publishing each page to listData and advancing a page
 * counter that a refresh resets.
 */
package cn.galritra.agv.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.galritra.agv.data.repository.UserRepository
import cn.galritra.agv.data.response.ApiPagerResponse
import cn.galritra.baseframe.base.BaseViewModel
import cn.galritra.baseframe.ext.rxHttpRequest

class ListViewModel : BaseViewModel() {

    private var pageIndex = 1

    var listData: MutableLiveData<ApiPagerResponse<Any>> = MutableLiveData()

    fun getList(isRefresh: Boolean, loadingXml: Boolean = false) {
        if (isRefresh) {
            // A refresh restarts at page 0, while the counter starts at 1, so a first non-refresh
            // call asks for page 1.
            pageIndex = 0
        }
        rxHttpRequest {
            // The counter advances only after the awaited page is assigned, so a failed await
            // leaves it unchanged.
            onRequest = {
                listData.value = UserRepository.getList(pageIndex).await()
                pageIndex++
            }
            loadingType = if (loadingXml) 2 else 0
            loadingMessage = "正在拉取网络中..."
            requestCode = "article/list/%1${'$'}d/json"
            refreshRequest = isRefresh
        }
    }
}
