/*
 * Holds one board post: its code, package id and assigned pax strings.
 */
package app.boardpost

data class BoardPostData(
    val code: String,
    val packageId: String,
    val assignedPax: List<String>
)
