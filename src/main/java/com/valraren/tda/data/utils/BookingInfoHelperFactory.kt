package com.valraren.tda.data.utils

import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.date.DateServiceLocator
import app.di2.RepositoryModule

/**
 * Factory for creating BookingInfoHelper instances.
 */
object BookingInfoHelperFactory {
    /**
     * Creates a BookingInfoHelper instance with standard dependencies.
     *
     * @return A fully initialized BookingInfoHelper instance
     */
    fun createHelper(): BookingInfoHelper {
        // Each call builds a new helper and resolver. The other dependencies are fetched from
        // ResourceHolder, DateServiceLocator and RepositoryModule at call time.
        return BookingInfoHelperImpl(
            destinationResolver = DestinationNameResolverImpl(),
            stringProvider = ResourceHolder.getStringProvider(),
            dateUtils = DateServiceLocator.getDateService(),
            timeProvider = RepositoryModule.createContentMapper()
        )
    }
}
