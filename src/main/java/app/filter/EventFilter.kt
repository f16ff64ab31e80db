package app.filter

import app.event.EventInfo
import com.tealium.core.m_2

/**
 * A filter that can be active or inactive and accepts or rejects an [EventInfo].
 */
interface EventFilter : m_2 {
    /**
     * Whether the filter applies at all; accepts answers separately for each event.
     */
    fun isActive(): Boolean
    fun accepts(eventInfo: EventInfo): Boolean
}
