/*
 * Keys map to channels made on first get and kept for the life of the process. get locks the map,
 * so concurrent first calls share one channel. Each post tags its value with the next sequence
 * number, always assigned on the main thread, and observe ignores events numbered at or below the
 * count at subscription.
 */
package bus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * App-wide event bus: one channel per key ("SwitchAccountEvent", "UpdateFromPoster", ...), each a
 * LiveData, so observers follow their owner's lifecycle. Events are not sticky: an observer only
 * receives what is posted after it subscribed.
 */
object EventBus {

    private val channels = HashMap<String, Channel>()

    fun get(key: String): Channel = synchronized(channels) {
        channels.getOrPut(key) { Channel() }
    }

    class Channel internal constructor() {

        private class Event(val seq: Int, val value: Any?)

        private val liveData = MutableLiveData<Event>()
        private val mainHandler = Handler(Looper.getMainLooper())
        /**
         * Changed only on the main thread, by both branches of post.
         */
        private var seq = 0

        /** Delivers on the main thread; posts from other threads arrive in order. */
        fun post(value: Any?) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                liveData.value = Event(++seq, value)
            } else {
                mainHandler.post { liveData.value = Event(++seq, value) }
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> observe(owner: LifecycleOwner, observer: Observer<T>) {
            // With three earlier posts, since is 3. LiveData replays event 3 to the new observer,
            // which drops it, while post 4 gets through.
            val since = seq
            liveData.observe(owner) { event ->
                if (event.seq > since) observer.onChanged(event.value as T)
            }
        }
    }
}
