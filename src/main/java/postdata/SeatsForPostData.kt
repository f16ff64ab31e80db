/*
 * A seat entry with the same shape as the checked-luggage entry.
 */
package postdata

data class SeatsForPostData(
    val code: String,
    val seatClass: String,
    val paxAssignment: List<String>
)
