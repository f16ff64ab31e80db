/*
 * Holds screen content as cards, a background image, messages and an integer error status, each
 * defaulting to empty or zero.
 */
package highlights2

import com.valraren.tda.components.highlights.data.HighlightsCard

data class HighlightsState(
    val cards: List<HighlightsCard> = listOf(),
    val backgroundImage: String = "",
    val messages: List<String> = listOf(),
    val errorStatus: Int = 0
) {

    /**
     * The output is labelled "Highlights" rather than the class name.
     */
    override fun toString(): String {
        return "Highlights(" +
                "cards=$cards, backgroundImage=$backgroundImage, " +
                "messages=$messages, errorStatus=$errorStatus" +
                ")"
    }
}
