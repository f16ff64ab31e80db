/*
 * Assembles a LocationRepository from a location client, the Room database's location DAO and a
 * private SharedPreferences file. It hands the repository back typed as ExcursionSearchFormStore.
 */
package app.location

import android.content.Context
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.location.LocationClientFactory
import com.valraren.tda.core.di.context.ContextHolder
import locationdata.ExcursionSearchFormStore
import locationdata.LocationRepository

object LocationRepositoryProvider {
    /**
     * Builds a new repository on every call, so callers never share an instance.
     */
    fun provideLocationRepository(): ExcursionSearchFormStore {
        // The context comes from ContextHolder at call time, so callers pass nothing. The
        // preferences file name is the repository's own PREFERENCES_NAME constant.
        return LocationRepository(
            locationClient = LocationClientFactory.createLocationClient(),
            locationDao = TdaApplication.roomDatabase.locationDao(),
            preferences = ContextHolder.contextProvider.getContext()
                .getSharedPreferences(LocationRepository.PREFERENCES_NAME, Context.MODE_PRIVATE)
        )
    }
}
