package com.valraren.tda.dataingestion.analytics

/**
 * Properties kept for tracking
 */
abstract class TrackedProperties {
    /**
     * Properties saved for tracking
     */
    abstract val properties: Map<String, Any?>

    /**
     * A mutable copy of the properties, for adding screen data before sending them.
     */
    fun properties(): MutableMap<String, Any?> = properties.toMutableMap()
}
