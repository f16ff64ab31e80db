/*
 * A closed set of booking and countdown states carried through BookingChangeBus; most are
 * singleton objects, while RemovedBooking and Deleted carry an identifier.
 */
package app.countdown.booking

sealed class BookingState {
    object InitialState : BookingState()

    class UnchangedState : BookingState() {
        /**
         * Identity-based equality makes every UnchangedState instance unequal to every other, so
         * equality-based deduplication never merges two separate emissions.
         */
        override fun equals(other: Any?): Boolean = this === other

        override fun hashCode(): Int = System.identityHashCode(this)
    }

    object LoadingState : BookingState()

    object IdleState : BookingState()

    object AddedState : BookingState()

    data class RemovedBooking(val reservationCode: String) : BookingState()

    object UpdatedState : BookingState()

    /**
     * Countdown states of the selected booking. Deleted carries the id whose notifications are
     * cancelled.
     */
    object Available : BookingState()
    data class Deleted(val bookingId: String) : BookingState()
    object Expired : BookingState()
    object NotFound : BookingState()
    object Past : BookingState()
    object Active : BookingState()
}
