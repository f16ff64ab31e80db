/*
 * Holds the collaborators that DeparturePickerConfigMapper reaches through its owner reference:
 * the search config service, the picker config DAO and the country mapper. All properties are
 * public vals, and the class has no behaviour of its own.
 */
package app.search.departure

import app.session2.SessionStorage
import appcontext.TimeProvider
import com.valraren.tda.components.search.holiday.departurepicker.mappers.DepartureCountryMapper
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaDeparturePickerConfigDao
import ixritor.ZendeRaRepository

class DeparturePickerRepository(
    val service: ZendeRaRepository,
    val zendeRaDeparturePickerConfigDao: ZendeRaDeparturePickerConfigDao,
    val mapper: DepartureCountryMapper,
    val cachePolicy: TimeProvider,
    val countryProvider: SessionStorage,
) {
}
