/*
 * Builds a price label in three steps. It picks the per-person or the total price, formats it with
 * the configured currency symbol and position, and passes it to the string provider under the
 * matching config text key.
 */
package pricing2

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.search.holiday.config.results.ZendeRaResultsConfiguration
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.utils.NumberSymbolFormatter

@StabilityInferred(parameters = 0)
class PriceFormatter(
    val stringProvider: StringProvider,
    val symbolFormatter: NumberSymbolFormatter,
    val currencyMapper: CurrencyDtoMapper
) {
    fun formatPrice(
        pricePerPerson: Float?,
        totalPrice: Float?,
        config: ZendeRaResultsConfiguration?,
        priceSwitchIsOn: Boolean?
    ): String {
        // The per-person price is used when it is present and the switch is null or true. For
        // example, pricePerPerson 40f with the switch false falls to the total branch, whose price
        // may itself be null.
        val (price, symbol, placeholder) = if (pricePerPerson != null && (priceSwitchIsOn == null || priceSwitchIsOn)) {
            Triple(pricePerPerson.toFloat(), "\\[price_per_person\\] ", config?.texts?.price?.perPerson)
        } else {
            Triple(totalPrice, "\\[price_total\\] ", config?.texts?.price?.total)
        }
        val currency = config?.currency?.let { currencyMapper.mapCurrencyFromResponse(it) }
        val formattedPrice = symbolFormatter.formatDefault(price, currency?.symbol, currency?.position)
        return stringProvider.getStringByKey(placeholder ?: "", Pair(symbol, formattedPrice))
    }
}
