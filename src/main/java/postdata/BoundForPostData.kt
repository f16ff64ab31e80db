/*
 * Groups the legs of one travel direction for the post payload.
 */
package postdata

data class BoundForPostData(
    val legs: List<LegsForPostData>
)
