package app.location

import android.location.Geocoder
import appcontext.LocaleProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.location.GeocoderLookupImpl
import com.valraren.tda.landetec.location.LocationClientFactory
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase_Impl
import locationdata.ExcursionSearchFormStore
import locationdata.LocationRepository

object LocationRepositoryProvider {
    /**
     * Builds a new repository on every call, so callers never share an instance. The Geocoder
     * takes the held context and the locale current at call time.
     */
    fun provideLocationRepository(): ExcursionSearchFormStore {
        return LocationRepository(
            locationClient = LocationClientFactory.createLocationClient(),
            recentSearchDao = (TdaApplication.roomDatabase as TdaRoomDatabase_Impl).recentSearchDao(),
            zendeRaResponseDao = (TdaApplication.roomDatabase as TdaRoomDatabase_Impl).zendeRaResponseDao(),
            geocoderLookup = GeocoderLookupImpl(
                Geocoder(
                    ContextHolder.contextSingleton.getContext(),
                    LocaleProvider().currentLocale()
                )
            )
        )
    }
}
