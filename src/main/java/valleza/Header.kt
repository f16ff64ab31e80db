/*
 * Header data: name and image URL are required; intro text and flag are optional.
 */
package valleza

data class Header(
    val name: String,
    val introText: String?,
    val imageUrl: String,
    val flagUrl: String?
)
