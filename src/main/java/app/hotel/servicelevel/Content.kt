/*
 * Pairs an optional title with a list of text strings that is never null.
 */
package app.hotel.servicelevel

data class Content(
    val title: String?, val texts: List<String>
)
