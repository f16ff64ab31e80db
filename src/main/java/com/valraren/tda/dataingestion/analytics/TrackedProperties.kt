package com.valraren.tda.dataingestion.analytics

/**
 * Properties kept for tracking
 */
abstract class TrackedProperties {
    /**
     * Properties saved for tracking
     */
    abstract val properties: Map<String, Any?>
}
