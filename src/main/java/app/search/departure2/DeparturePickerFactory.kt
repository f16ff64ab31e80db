/*
 * Builds a DeparturePickerRepository from the holiday search repository, the Room departure-picker
 * config table, a country mapper and the app's country provider.
 */
package app.search.departure2

import appcontext.TimeProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.search.holiday.departurepicker.mappers.DepartureCountryMapper
import com.valraren.tda.components.search.holiday.module.HolidayRepositoryModule
import com.valraren.tda.core.country.CountryModule
import app.search.departure.DeparturePickerRepository

object DeparturePickerFactory {
    /**
     * Each call wires a fresh set of helpers, including new TimeProvider instances, so no
     * repository state is shared between calls.
     */
    fun create() : DeparturePickerRepository {
        val zendeRaRepository = HolidayRepositoryModule.provideSearchRepository()
        val departurePickerConfigDao =
            TdaApplication.roomDatabase.zendeRaDeparturePickerConfigDao()
        val timeProvider = TimeProvider()
        val countryProvider = CountryModule.getCountryProvider()
        // The mapper gets its own TimeProvider, separate from the new one passed as cachePolicy
        // below.
        val departureCountryMapper = DepartureCountryMapper(
            countryRepository = timeProvider,
            countryProvider = countryProvider,
        )
        return DeparturePickerRepository(
            service = zendeRaRepository,
            zendeRaDeparturePickerConfigDao = departurePickerConfigDao,
            mapper = departureCountryMapper,
            cachePolicy = TimeProvider(),
            countryProvider = CountryModule.getCountryProvider(),
        )
    }
}
