/*
 * Holds one leg's seat entries and its luggage for the post payload.
 */
package postdata

data class LegsForPostData(
    val seats: List<SeatsForPostData>,
    val luggage: LuggageForPostData
)
