/*
 * Picks the price to show from a ConfigurationPackage's price breakdown section, preferring the
 * per-person price unless the caller turns it off, and wraps it with the package currency in a
 * PriceModel.
 */
package app.branerix.mapping

import app.holidays.config.PriceFormatter
import app.hotelcheckin.response.PriceModel
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.jalbelia.models.ConfigurationPackage
import com.valraren.tda.components.jalbelia.models.PriceType

class PriceBreakdownResolver(
    val stringProvider: StringProvider,
    val packageRepository: PriceFormatter
) {
    fun resolvePriceBreakdown(
        cp: ConfigurationPackage,
        isPP: Boolean?
    ): PriceModel {
        // first throws NoSuchElementException when no section has key priceBreakdown; only the
        // first subsection and its first breakdown are read.
        val priceBreakDown = cp.sections.first { it.key == "priceBreakdown" }
            .subsections?.firstOrNull()
            ?.priceBreakDown?.firstOrNull()
            ?.prices

        val perPerson = priceBreakDown?.firstOrNull { it.type == PriceType.PER_PERSON }?.price
        val total = priceBreakDown?.firstOrNull { it.type == PriceType.TOTAL }?.price
        // A null isPP counts as per person; isPP false, or no per-person price, falls back to the
        // total.
        return if (perPerson != null && (isPP == null || isPP == true)) {
            PriceModel(
                priceValue = perPerson.toFloat(),
                priceType = PriceType.PER_PERSON,
                currency = cp.currency
            )
        } else if (total != null) {
            PriceModel(
                priceValue = total.toFloat(),
                priceType = PriceType.TOTAL,
                currency = cp.currency
            )
        } else {
            throw IllegalArgumentException("Not total/per person price found")
        }
    }

    companion object
}
