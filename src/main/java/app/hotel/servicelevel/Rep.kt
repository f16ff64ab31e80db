/*
 * Name and image URL are required; the flag, intro text and spoken-language fields may be null.
 */
package app.hotel.servicelevel

data class Rep(
    val name: String,
    val imageUrl: String,
    val flagUrl: String?,
    val introText: String?,
    val spokenLanguages: List<String>?,
    val spokenLanguagesTitle: String?
)
