/*
 * Pairs a title with the spoken languages, held as one string.
 */
package valleza

data class RepSpokenLanguages(
    val title: String,
    val spokenLanguages: String
)
