package com.valraren.tda.dataingestion.analytics

/**
 * Properties kept for tracking
 */
abstract class TrackedProperties {
    /**
     * Properties saved for tracking. Screens add their own keys to it before sending.
     */
    abstract val properties: MutableMap<String, Any?>

    /**
     * A mutable copy of the properties, for adding screen data before sending them.
     */
    fun properties(): MutableMap<String, Any?> = properties.toMutableMap()

    /**
     * The same copy under the getter-style name callers use. Renamed on the JVM so it does not
     * clash with the property getter.
     */
    @JvmName("copyOfProperties")
    fun getProperties(): MutableMap<String, Any?> = properties()
}
