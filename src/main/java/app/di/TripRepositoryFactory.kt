/*
 * Builds a new FlightSearchHelper on each call, taking the string provider and date service from
 * their locators and also passing them to the DateRangeFormatter and FormStorage it hands the
 * helper.
 */
package app.di

import app.format.DateRangeFormatter
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.date.DateServiceLocator
import io.FormStorage
import search.flight.util.FlightSearchHelper

object TripRepositoryFactory {
    fun createTripRepository(): FlightSearchHelper {
        return FlightSearchHelper(
                ResourceHolder.getStringProvider(),
            DateServiceLocator.getDateService(),
                DateRangeFormatter(
                    ResourceHolder.getStringProvider(),
                    DateServiceLocator.getDateService()
                ),
                FormStorage(ResourceHolder.getStringProvider())
        )
    }
}
