package cn.galritra.agv.app.util

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * Posts to EventBus at most one event per 500 ms: an event that comes sooner waits for the end of
 * the interval, and only the latest of those is posted. Timed on its own thread in real time.
 */
object EventBusThrottle500 {
    private const val INTERVAL = 500L
    private val timer = Executors.newSingleThreadScheduledExecutor { task ->
        Thread(task, "EventBusThrottle500").apply { isDaemon = true }
    }
    private var latest: Any? = null
    /**
     * Starts one interval back, so the first event is posted at once.
     */
    private var lastPostTime = now() - INTERVAL

    @Synchronized
    fun post(event: Any) {
        // A flush is already scheduled while latest is set, so the new event only replaces the one
        // waiting.
        val waiting = latest != null
        latest = event
        if (waiting) return
        val wait = lastPostTime + INTERVAL - now()
        // Past the interval the event is posted now, on the caller's thread. Otherwise it is
        // posted on the timer thread: 200 ms after the last post, it waits 300 ms.
        if (wait <= 0) flush() else timer.schedule({ flush() }, wait, TimeUnit.MILLISECONDS)
    }

    @Synchronized
    private fun flush() {
        val event = latest ?: return
        latest = null
        lastPostTime = now()
        EventBus.getDefault().post(event)
    }

    /**
     * nanoTime is monotonic, so wall-clock changes don't stretch or cut the interval.
     */
    private fun now() = System.nanoTime() / 1_000_000
}
