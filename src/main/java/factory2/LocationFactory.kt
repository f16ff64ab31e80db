package factory2

import app.excursion.pickup.DistanceCalculator
import app.excursion.pickup.ExcursionPickupMapper
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.landetec.location.DistanceProviderImpl

/**
 * Builds the location helpers of the excursion pickup-point map.
 */
object LocationFactory {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: LocationFactory
        get() = this

    /**
     * Each call builds a new mapper that sorts pickup points by distance and formats distances in
     * the current market's units.
     */
    fun provideLocationInteractor(): ExcursionPickupMapper =
        ExcursionPickupMapper(
            DistanceCalculator(),
            ResourceHolder.getStringProvider(),
            DistanceProviderImpl(ServiceLocator.getMarket(), ResourceHolder.getStringProvider()),
        )
}
