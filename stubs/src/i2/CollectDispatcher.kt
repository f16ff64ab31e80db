// Part of the stand-in for the Tealium Kotlin SDK, which no registry serves: the collect
// dispatcher and its factory (R8 moved them to package i2, as the app names them). It keeps what
// the real one would send to Tealium's collection service, in memory.
package i2

import com.tealium.core.Dispatcher
import com.tealium.core.DispatcherFactory
import com.tealium.core.TealiumConfig
import java.util.Collections

class CollectDispatcher(@Suppress("unused") private val config: TealiumConfig) : Dispatcher {
    override val name = "Collect"

    override fun onDispatchReady(payload: Map<String, Any?>) {
        sent.add(payload)
    }

    companion object {
        @JvmField
        val factory = DispatcherFactory { CollectDispatcher(it) }

        private val sent: MutableList<Map<String, Any?>> = Collections.synchronizedList(ArrayList())

        /** The events handed to the collect dispatchers so far, oldest first (for tests). */
        @JvmStatic
        fun dispatches(): List<Map<String, Any?>> = synchronized(sent) { sent.toList() }
    }
}
