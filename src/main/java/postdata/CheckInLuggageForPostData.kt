/*
 * A checked-luggage entry holding a code, a seat class and its paxAssignment strings.
 */
package postdata

data class CheckInLuggageForPostData(
    val code: String,
    val seatClass: String,
    val paxAssignment: List<String>
)
