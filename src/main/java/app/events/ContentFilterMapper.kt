package app.events

/**
 * Write side of the content-changed signal that [EventSource] subscribers listen to.
 */
interface ContentFilterMapper {
    /**
     * Signals subscribers that the content changed.
     */
    fun emit()

    /**
     * Drops what subscribers have shown so far; they reload on the signal.
     */
    fun clear() = emit()
}

/**
 * The shared mapper: the app-wide [EventRelay], so clearing reaches every [EventSource] subscriber.
 */
val DefaultContentFilterMapper: ContentFilterMapper
    get() = EventRelay
