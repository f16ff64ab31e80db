/*
 * Builds a new SearchDependencies on each call, feeding the same string provider and date service
 * locators into the nested IoDelegate and DateRangeFormatter as well as into the outer object.
 */
package app.di3

import app.format.DateRangeFormatter
import app.zendera.SearchDependencies
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.date.DateServiceLocator
import io.IoDelegate

object ServiceFactory {

    fun provideService(): SearchDependencies = SearchDependencies(
        ioDelegate = IoDelegate(stringProvider = ResourceHolder.getStringProvider()),
        dateRangeFormatter = DateRangeFormatter(
            stringProvider = ResourceHolder.getStringProvider(),
            dateHelper = DateServiceLocator.getDateService()
        ),
        stringProvider = ResourceHolder.getStringProvider(),
        dateHelper = DateServiceLocator.getDateService()
    )
}
