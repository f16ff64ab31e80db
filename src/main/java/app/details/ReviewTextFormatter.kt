/*
 * Builds review display text; only source "BECSQ" gets special handling, and any other source
 * returns the given text unchanged.
 */
package app.details

import app.data.storage.LocaleProvider
import app.session2.SessionStorage
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.utils.date.DateUtils

class ReviewTextFormatter(
    internal val dateHelper: DateUtils,
    internal val countryProvider: SessionStorage,
    internal val languageProvider: LocaleProvider,
    private val stringProvider: StringProvider
) {
    fun formatReviewText(source: String, text: String, reviewCount: Int): String =
        when (source) {
            "BECSQ" -> {
                if (reviewCount > 0) {
                    stringProvider.getStringWithParams(
                        R.string.shortlist_hotel_details_review_text,
                        "\\[review_count\\]" to "$reviewCount"
                    )
                } else {
                    // A zero or negative count keeps only the text before the first space, or all
                    // of it if there is no space; for example "4.5 Excellent" gives "4.5".
                    text.substringBefore(" ", text)
                }
            }
            else -> text
        }
}
