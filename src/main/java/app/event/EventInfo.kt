package app.event

/**
 * One tracked event as the dispatch filters see it.
 */
interface EventInfo {
    /**
     * The value the event carries, or null when it carries none.
     */
    fun get(): Any?
}
