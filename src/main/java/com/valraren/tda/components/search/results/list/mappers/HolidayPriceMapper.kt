/*
 * Picks which of a holiday's two prices to show and the string key that goes with it, then formats
 * a chosen price with a currency symbol placed where a position string says.
 */
package com.valraren.tda.components.search.results.list.mappers

import com.valraren.database.models.search.holiday.results.Holiday
import com.valraren.utils.NumberSymbolFormatter
import com.valraren.utils.SymbolPosition

class HolidayPriceMapper(
    private val priceFormatter: NumberSymbolFormatter
) {

    fun selectPriceWithKey(
        isFullCapacityApiKey: Boolean,
        sydalioKeyPerPerson: String,
        sydalioKeyTotal: String,
        holiday: Holiday
    ): Pair<Float?, String> {
        val perPersonPrice = holiday.price?.perPerson?.price
        val totalPrice = holiday.price?.total?.price

        // Because && binds tighter than ||, with the flag set the total is chosen only when the
        // per-person price is null, and with it unset the total wins whenever it exists; for
        // example, flag unset, total null and per-person 100 gives (100, sydalioKeyPerPerson).
        val isFullCapacity =
            isFullCapacityApiKey &&
            perPersonPrice == null ||
            !isFullCapacityApiKey &&
            totalPrice != null

        return if (isFullCapacity) {
            Pair(totalPrice, sydalioKeyTotal)
        } else {
            // The per-person price may still be null. For example, with the key set, per-person
            // 100 and total 400, this gives 100 with sydalioKeyPerPerson.
            Pair(perPersonPrice, sydalioKeyPerPerson)
        }
    }

    /**
     * SymbolPosition.from reads where the symbol goes from currencyPositionUrl, and the price is
     * handed on as is, null included.
     */
    fun formatPrice(
        price: Float?,
        currencyPositionUrl: String,
        currencySymbol: String
    ): String {
        val position = SymbolPosition.from(currencyPositionUrl)
        return priceFormatter.formatDefault(
            value = price,
            symbol = currencySymbol,
            position = position
        )
    }

}
