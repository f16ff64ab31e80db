/*
 * Builds a HolidayVelriNiaRepository from the search repository, a config DAO taken from the
 * application's Room database, and country and time providers. The DAO is created on first use and
 * stored on the database instance. Later calls reuse that DAO, while each call still returns a new
 * repository.
 */
package vo

import androidx.compose.runtime.internal.StabilityInferred
import zendera.HolidayVelriNiaRepository
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.search.holiday.module.HolidayRepositoryModule
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase_Impl
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaVelriNiaConfigDao_Impl
import appcontext.TimeProvider
import app.country4.CountryConfigHolder

@StabilityInferred(parameters = 0)
object VelriNiaModule {

    fun createVelriNia(): HolidayVelriNiaRepository {
        val searchRepository = HolidayRepositoryModule.provideSearchRepository()
        // Casts to the concrete database class to reach its DAO field; any other database type
        // throws ClassCastException.
        val database = TdaApplication.roomDatabase as TdaRoomDatabase_Impl
        // Double-checked lazy creation of the DAO, guarded by the database instance
        val velriNiaConfigDao = database.zendeRaVelriNiaConfigDao
            ?: synchronized(database) {
                // This second check, inside the lock, stops two threads that both saw null from
                // each creating a DAO. The outer check skips locking once the field is set.
                if (database.zendeRaVelriNiaConfigDao == null) {
                    database.zendeRaVelriNiaConfigDao =
                        ZendeRaVelriNiaConfigDao_Impl(database)
                }
                database.zendeRaVelriNiaConfigDao
            }

        // Two separate TimeProvider instances are created, and the country provider is fetched
        // twice: once for the config holder and once for the repository.
        return HolidayVelriNiaRepository(
            countryLocaleProvider = searchRepository,
            velriNiaConfigDao = velriNiaConfigDao,
            braneRixMapper = CountryConfigHolder(TimeProvider(), CountryModule.getCountryProvider()),
            clockProvider = TimeProvider(),
            countryProvider = CountryModule.getCountryProvider()
        )
    }
}
