/*
 * Builds a date-picker repository from the holiday search modules, the country module and the
 * app's Room database. The config DAO is created once and then cached in a field of the database.
 */
package zalnevio

import app.country.CountryConfig
import appcontext.TimeProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.search.holiday.module.HolidayRepositoryModule
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase_Impl
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaDatePickerConfigDao_Impl
import callerio.ZendeRaDatePickerRepository

/**
 * Provider class (like a factory) to create and provide instances.
 */
object ZendeRaProvider {

    /**
     * Creates and returns an instance of ZendeRaDatePickerRepository.
     */
    fun createRepository(): ZendeRaDatePickerRepository {
        val databaseInstance = TdaApplication.roomDatabase

        // CountryConfig gets its own new TimeProvider, separate from the one passed as
        // timeProvider. getCountryProvider is also called twice.
        return ZendeRaDatePickerRepository(
            localeProvider = HolidayRepositoryModule.provideSearchRepository(),
            searchCoordinator = HolidayRepositoryModule.provideSearchResponseRepository(),
            zendeRaDatePickerConfigDao = getZendeRaDatePickerConfigDao(databaseInstance),
            configFactory = CountryConfig(TimeProvider(), CountryModule.getCountryProvider()),
            formRequestMapper = HolidayRepositoryModule.provideSearchDateHelper(),
            timeProvider = TimeProvider(),
            countryProvider = CountryModule.getCountryProvider()
        )
    }

    /**
     * Returns the database's ZendeRaDatePickerConfigDao, creating it once under the database lock.
     */
    private fun getZendeRaDatePickerConfigDao(databaseInstance: Any): ZendeRaDatePickerConfigDao_Impl {
        // The cast throws ClassCastException if the database is not TdaRoomDatabase_Impl.
        val database = databaseInstance as TdaRoomDatabase_Impl
        database.datePickerConfigDao?.let { return it }
        // Double-checked creation: an unlocked fast read, then a recheck while holding the
        // database lock, so two threads cannot both create the DAO.
        return synchronized(database) {
            if (database.datePickerConfigDao == null) {
                database.datePickerConfigDao = ZendeRaDatePickerConfigDao_Impl(database)
            }
            database.datePickerConfigDao
        }
    }
}
