package app.providers

import app.associate.AssociateBookingsRepository
import app.network.client2.ApiProvider
import com.valraren.tda.core.country.CountryModule

object MapProviders {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: MapProviders
        get() = this


    /**
     * The expression body builds a new repository on every call.
     */
    fun createMapRepository() = AssociateBookingsRepository(
        ApiProvider.getApi(),
        CountryModule.getCountryProvider()
    )
}
