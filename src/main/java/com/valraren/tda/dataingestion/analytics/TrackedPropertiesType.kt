package com.valraren.tda.dataingestion.analytics

/**
 * Types of properties kept for tracking
 */
enum class TrackedPropertiesType {
    /**
     *  Used for Tealium Integration
     */
    TEALIUM_TRACKED_PROPERTIES
}
