package app.filter

import app.event.EventInfo
import com.tealium.core.EventFilterModule

/**
 * A filter that can be active or inactive and accepts or rejects an [EventInfo].
 */
interface EventFilter : EventFilterModule {
    /**
     * Whether the filter applies at all; accepts answers separately for each event.
     */
    fun isActive(): Boolean
    fun accepts(eventInfo: EventInfo): Boolean
}
