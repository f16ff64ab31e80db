// Stand-in for the Tealium Kotlin SDK's Tealium (also named r_2, its R8-shortened name, by the app),
// which no registry serves. An instance builds its collectors and dispatchers from the config and
// then runs onReady with itself; b(dispatch) (track) adds the collectors' data to the event and
// hands it to every dispatcher. B holds the instances by name. Nothing is sent over the network.
package com.tealium.core

import android.util.Log
import com.tealium.dispatcher.Dispatch

typealias r_2 = Tealium

class Tealium(val config: v_2, onReady: (Tealium.() -> Unit)? = null) {

    /** The instance's modules (collectors first, then dispatchers). */
    val s: ModuleManager =
        ModuleManager(config.collectors.map { it.create(config) } + config.dispatchers.map { it.create(config) })

    init {
        onReady?.invoke(this)
    }

    /** Tracks [dispatch]: its payload and the collectors' data go to every dispatcher. */
    fun b(dispatch: Dispatch) {
        val payload = LinkedHashMap<String, Any?>()
        s.b(Collector::class.java).forEach { collector -> payload.putAll(collector.collect()) }
        payload.putAll(dispatch.payload())
        if (config.g == LogLevel.DEV) Log.d("Tealium", "track $payload")
        s.b(Dispatcher::class.java).forEach { dispatcher -> dispatcher.onDispatchReady(payload) }
    }

    companion object {
        @JvmField
        val B: MutableMap<String, Tealium> = java.util.concurrent.ConcurrentHashMap()
    }
}
