package factory2

import app.network.client2.ApiProvider
import com.valraren.tda.TdaApplication
import excursions.pickups.PickupsRepository
import excursions.pickups.PickupsRepositoryImpl

/**
 * Builds the pickups repository for the pickup screens.
 */
object PickupsRepositoryFactory {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: PickupsRepositoryFactory
        get() = this

    /**
     * Each call builds a new repository over the shared api and the app's Room database, so
     * ApiProvider.api and TdaApplication.roomDatabase must be ready before the first call.
     */
    fun providePickupsRepository(): PickupsRepository =
        PickupsRepositoryImpl(
            api = ApiProvider.api,
            dao = TdaApplication.roomDatabase.excursionPickupDao(),
        )
}
