// Part of the stand-in for the Tealium Kotlin SDK, which no registry serves: the module kinds a
// Tealium instance is built from (collectors add data to each event, dispatchers take the events),
// the factories the configuration names them by, and EventFilterModule, the module kind that the
// app's event filter extends.
package com.tealium.core

interface EventFilterModule

interface Module {
    val name: String
}

interface Collector : Module {
    fun collect(): Map<String, Any?>
}

interface Dispatcher : Module {
    fun onDispatchReady(payload: Map<String, Any?>)
}

fun interface CollectorFactory {
    fun create(config: TealiumConfig): Collector
}

fun interface DispatcherFactory {
    fun create(config: TealiumConfig): Dispatcher
}

/** The modules of one Tealium instance; getModulesForType(type) answers those of a type. */
class ModuleManager internal constructor(val modules: List<Module>) {
    fun <T> getModulesForType(type: Class<T>): List<T> = modules.filter { type.isInstance(it) }.map { type.cast(it) }
}
