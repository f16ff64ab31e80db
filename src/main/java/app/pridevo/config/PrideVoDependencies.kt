/*
 * Bundles the given price formatter and currency mapper with a reference to the shared PriceMapper
 * object.
 */
package app.pridevo.config

import app.holidays.config.PriceFormatter
import app.holidays.config.PriceMapper
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper

internal class PrideVoDependencies(
    val zendeRaRepository: PriceFormatter,
    val currencyMapper: CurrencyDtoMapper
) {
    val cdnUrlProvider = PriceMapper
}
