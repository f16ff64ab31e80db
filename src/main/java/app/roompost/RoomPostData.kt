/*
 * Holds one room post: code, room index, package id, pax assignment and optional selling code.
 */
package app.roompost

data class RoomPostData(
    val code: String,
    val roomIndex: String,
    val packageId: String,
    val paxAssignement: List<String>,
    val sellingCode: String?
)
