package events

/**
 * Data-change notices posted on [UpdateEventBus] after local stores are written.
 */
sealed class UpdateEvent {
    /** A booked excursion was stored. */
    object BookedExcursionsUpdated : UpdateEvent()
}
