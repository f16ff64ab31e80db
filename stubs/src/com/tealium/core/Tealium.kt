// Stand-in for the Tealium Kotlin SDK's Tealium, which no registry serves. An instance builds its
// collectors and dispatchers from the config and then runs onReady with itself; track(dispatch)
// adds the collectors' data to the event and hands it to every dispatcher. instances holds the
// instances by name. Nothing is sent over the network.
package com.tealium.core

import android.util.Log
import com.tealium.dispatcher.Dispatch

class Tealium(val config: TealiumConfig, onReady: (Tealium.() -> Unit)? = null) {

    /** The instance's modules (collectors first, then dispatchers). */
    val modules: ModuleManager =
        ModuleManager(config.collectors.map { it.create(config) } + config.dispatchers.map { it.create(config) })

    init {
        onReady?.invoke(this)
    }

    /** Tracks [dispatch]: its payload and the collectors' data go to every dispatcher. */
    fun track(dispatch: Dispatch) {
        val payload = LinkedHashMap<String, Any?>()
        modules.getModulesForType(Collector::class.java).forEach { collector -> payload.putAll(collector.collect()) }
        payload.putAll(dispatch.payload())
        if (config.logLevel == LogLevel.DEV) Log.d("Tealium", "track $payload")
        modules.getModulesForType(Dispatcher::class.java).forEach { dispatcher -> dispatcher.onDispatchReady(payload) }
    }

    companion object {
        @JvmField
        val instances: MutableMap<String, Tealium> = java.util.concurrent.ConcurrentHashMap()
    }
}
