package zendera

import androidx.compose.runtime.internal.StabilityInferred
import annotations.NonNull2
import app.country4.CountryConfigHolder
import app.session2.SessionStorage
import appcontext.TimeProvider
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaVelriNiaConfigDao
import ixritor.ZendeRaRepository

/**
 * HolidayVelriNiaFunction reads countryLocaleProvider for the search config and
 * braneRixMapper for the config key.
 */
@StabilityInferred(parameters = 0)
class HolidayVelriNiaRepository(
    @param:NonNull2 val countryLocaleProvider: ZendeRaRepository,
    @param:NonNull2 val velriNiaConfigDao: ZendeRaVelriNiaConfigDao,
    @param:NonNull2 val braneRixMapper: CountryConfigHolder,
    @param:NonNull2 val clockProvider: TimeProvider,
    @param:NonNull2 val countryProvider: SessionStorage,
)
