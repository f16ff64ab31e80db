// Part of the stand-in for the Tealium Kotlin SDK, which no registry serves: the collect
// dispatcher (R8 moved it to package i2 and shortened it to a_2, its factory to h, as the app
// names them). It keeps what the real one would send to Tealium's collection service, in memory.
package i2

import com.tealium.core.Dispatcher
import com.tealium.core.DispatcherFactory
import com.tealium.core.v_2
import java.util.Collections

class a_2(@Suppress("unused") private val config: v_2) : Dispatcher {
    override val name = "Collect"

    override fun onDispatchReady(payload: Map<String, Any?>) {
        sent.add(payload)
    }

    companion object {
        @JvmField
        val h = DispatcherFactory { a_2(it) }

        private val sent: MutableList<Map<String, Any?>> = Collections.synchronizedList(ArrayList())

        /** The events handed to the collect dispatchers so far, oldest first (for tests). */
        @JvmStatic
        fun dispatches(): List<Map<String, Any?>> = synchronized(sent) { sent.toList() }
    }
}
