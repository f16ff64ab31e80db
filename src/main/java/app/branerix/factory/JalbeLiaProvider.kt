/*
 * Builds a FlightOptionsMapper by hand: the repository comes from ServiceModule and the string
 * provider from ResourceHolder, and these are wired together with a FlightItemMapper, a
 * MapperStability, a CardSelector and the currency mapper. Each call to create makes new
 * formatter, item mapper, stability and card selector instances.
 */
package app.branerix.factory

import app.branerix.flights.FlightOptionsMapper
import app.holidays.config.CardSelector
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.jalbelia.flights.mappers.FlightItemMapper
import com.valraren.tda.components.jalbelia.flights.mappers.MapperStability
import com.valraren.tda.components.jalbelia.repository.BraneRixRepository
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.utils.NumberSymbolFormatter
import di.modules.ServiceModule
import java.text.NumberFormat

object JalbeLiaProvider {

    fun create(): FlightOptionsMapper {
        val braneRixRepository: BraneRixRepository =
            ServiceModule.provideBraneRixRepository()
        val stringProvider: StringProvider = ResourceHolder.stringProvider
        // NumberFormat.getInstance() uses the default locale at the time create runs, so number
        // symbols follow the device locale.
        val numberSymbolFormatter = NumberSymbolFormatter(numberFormat = NumberFormat.getInstance())
        // The same CurrencyDtoMapper object goes both into FlightItemMapper and directly into
        // FlightOptionsMapper.
        val currencyDtoMapper = CurrencyDtoMapper
        return FlightOptionsMapper(
            repository = braneRixRepository,
            mapper = FlightItemMapper(
                stringProvider = stringProvider,
                numberFormatter = numberSymbolFormatter,
                currencyMappers = currencyDtoMapper
            ),
            stabilityMarker = MapperStability(),
            cardSelector = CardSelector(),
            currencyMapper = currencyDtoMapper
        )
    }
}
