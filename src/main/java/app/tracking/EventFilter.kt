package app.tracking

import app.event.EventInfo

/**
 * A filter the dispatch chain asks about each tracked event before it is sent.
 */
interface EventFilter {
    /**
     * Whether this filter has anything to say about the event.
     */
    fun canHandle(dispatch: EventInfo): Boolean

    /**
     * Whether the event is dropped instead of sent.
     */
    fun shouldSkip(dispatch: EventInfo): Boolean

    /**
     * Clears whatever the filter remembers between dispatches.
     */
    fun reset()
}
