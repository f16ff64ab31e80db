package app.countdown

/** defines the type of booking model to expect in the widget.**/
sealed class BookingState {
    /**
     * Every case is an object, so a when covering all four needs no else.
     */
    object Unknown : BookingState()
    object Pending : BookingState()
    object Confirmed : BookingState()
    object Cancelled : BookingState()
}
