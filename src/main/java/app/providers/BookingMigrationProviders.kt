/*
 * Builds a BookingsCollector from the market, a DAO on the application's Room database, the date
 * service, an excursions repository and a new dispatcher provider.
 * AppProviders.createLoginInteractor uses it.
 */
package app.providers

import app.dispatch5.DefaultDispatcherProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.auth.interactors.bookingmigration.BookingsCollector
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.utils.date.DateServiceLocator
import factory2.ExcursionsRepositoryFactory

object BookingMigrationProviders {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: BookingMigrationProviders
        get() = this

    /**
     * Every locator and TdaApplication.roomDatabase is read when this runs, not when the object
     * loads, and each call returns a new collector.
     */
    fun createBookingMigrationInteractor(): BookingsCollector {
        return BookingsCollector(
            marketProvider = ServiceLocator.getMarket(),
            gardaDao = TdaApplication.roomDatabase.gardaDao(),
            dateHelper = DateServiceLocator.getDateService(),
            excursionRepository = ExcursionsRepositoryFactory.provideExcursionsRepository(),
            dispatcherProvider = DefaultDispatcherProvider()
        )
    }
}
