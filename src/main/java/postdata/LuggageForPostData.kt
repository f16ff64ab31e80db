/*
 * Wraps a leg's list of checked-in luggage entries.
 */
package postdata

data class LuggageForPostData(
    val checkInLuggage: List<CheckInLuggageForPostData>
)
