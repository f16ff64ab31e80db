package callerio

import app.country.CountryConfig
import app.session2.SessionStorage
import appcontext.TimeProvider
import com.valraren.tda.components.search.holiday.utils.ZendeRaRequestMapper
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaDatePickerConfigDao
import ixritor.ZendeRaRepository
import ixritor.ZendeRaResponseRepository

/**
 * Holds dependencies only. ZendeRaRxFunction reads its search, request mapping and country
 * config members.
 */
class ZendeRaDatePickerRepository(
    val localeProvider: ZendeRaRepository,
    val searchCoordinator: ZendeRaResponseRepository,
    val zendeRaDatePickerConfigDao: ZendeRaDatePickerConfigDao,
    val configFactory: CountryConfig,
    val formRequestMapper: ZendeRaRequestMapper,
    val timeProvider: TimeProvider,
    val countryProvider: SessionStorage
)
