package app.search.config

import app.holidays.config.PriceFormatter
import app.holidays.config.PriceMapper
import com.valraren.core.resources.StringProvider
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper

internal class SearchUiStateFactory(
    val stringProvider: StringProvider,
    val zendeRaRepository: PriceFormatter,
    val currencyMapper: CurrencyDtoMapper
) {
    /**
     * The same shared PriceMapper object that PrideVoDependencies holds; it is not created
     * per factory.
     */
    val cdnUrlProvider = PriceMapper
}
