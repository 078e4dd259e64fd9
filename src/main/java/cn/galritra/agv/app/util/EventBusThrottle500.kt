package cn.galritra.agv.app.util

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import org.greenrobot.eventbus.EventBus

/**
 * Posts to EventBus at most one event per 500 ms: an event that comes sooner waits for the end of
 * the interval, and only the latest of those is posted.
 */
object EventBusThrottle500 {
    private const val INTERVAL = 500L
    private val handler = Handler(Looper.getMainLooper())
    private var latest: Any? = null
    private var lastPostTime = -INTERVAL

    @Synchronized
    fun post(event: Any) {
        val waiting = latest != null
        latest = event
        if (waiting) return
        val wait = lastPostTime + INTERVAL - SystemClock.uptimeMillis()
        if (wait <= 0) flush() else handler.postDelayed({ flush() }, wait)
    }

    @Synchronized
    private fun flush() {
        val event = latest ?: return
        latest = null
        lastPostTime = SystemClock.uptimeMillis()
        EventBus.getDefault().post(event)
    }
}
