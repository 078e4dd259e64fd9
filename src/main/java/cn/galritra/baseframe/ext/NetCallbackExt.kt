package cn.galritra.baseframe.ext

import androidx.lifecycle.viewModelScope
import cn.galritra.baseframe.base.BaseViewModel
import cn.galritra.baseframe.util.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One request of a ViewModel: [onRequest] runs on the main dispatcher in the ViewModel's scope.
 * loadingType: 0 none, 1 the loading view, 2 the loading view of a list page.
 */
class HttpRequestDsl {
    var onRequest: suspend CoroutineScope.() -> Unit = {}
    var loadingType = 0
    var loadingMessage = ""
    var requestCode = ""
    var refreshRequest = false
}

/**
 * Runs the request; a failure is logged and ends the request without reaching the page.
 */
fun BaseViewModel.rxHttpRequest(block: HttpRequestDsl.() -> Unit) {
    val request = HttpRequestDsl().apply(block)
    viewModelScope.launch {
        // Any string, even an empty one, shows the loading view; null hides it.
        if (request.loadingType != 0) loadingChange.value = request.loadingMessage
        try {
            request.onRequest(this)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that clearing the ViewModel still ends the coroutine
            // instead of being logged as a failure.
            throw e
        } catch (e: Throwable) {
            Logger.e("request ${request.requestCode} failed: $e")
        } finally {
            // In finally, so the loading view closes on success, failure and cancellation alike.
            if (request.loadingType != 0) loadingChange.value = null
        }
    }
}
