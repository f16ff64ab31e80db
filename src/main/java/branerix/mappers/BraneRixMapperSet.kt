package branerix.mappers

import com.valraren.tda.components.jalbelia.luggage.mapper.LuggageCollapsibleMapper
import com.valraren.tda.components.jalbelia.repository.BraneRixRepository
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import app.holidays.config.CardSelector
import app.holidays.config.PriceFormatter
import jalbelia.flights.FlightExtraOptionsMapper

/**
 * Holds the holiday configuration repository together with the mappers used with it.
 */
class BraneRixMapperSet(
    val configRepository: BraneRixRepository,
    val luggageConfigMapper: FlightExtraOptionsMapper,
    val priceMapper: CardSelector,
    val luggageMapper: LuggageCollapsibleMapper,
    val extrasMapper: PriceFormatter,
    val currencyMapper: CurrencyDtoMapper,
)
