/*
 * Wires the highlights objects together by hand. provideHighlightsInteractor builds a cache
 * interactor from the API, the app's Room database, a location source and a card mapper.
 * provideHighlightsRepository wraps the database's cancelled-booking DAO. Each call builds new
 * objects, while the API, database and remote configuration come from shared holders.
 */
package highlights

import annotations.ApiAnnotation
import app.network.client2.ApiProvider
import appcontext.TimeProvider
import valrinix.CancelledBookingHighlightsSource
import valrinix.TrackCancelledBookingHighlightsRepository
import com.valraren.network.firebase.remoteConfiguration.RemoteConfigRepository
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.location.LocationClient
import com.valraren.tda.landetec.location.LocationClientFactory
import com.valraren.tda.landetec.permissions.PermissionHelperFactory
import com.valraren.tda.components.highlights.interactors.HighlightsCacheInteractor
import com.valraren.tda.components.highlights.interactors.LocationHighlightsSource
import com.valraren.tda.components.highlights.mappers.HighlightsCardMapper
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.network.NetworkCacheProvider
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase_Impl

object HighlightsModule {

    @ApiAnnotation
    fun provideHighlightsInteractor(): HighlightsCacheInteractor {
        val api = ApiProvider.api
        // The cast needs roomDatabase to be this exact implementation class; any other type throws
        // ClassCastException here.
        val database = (TdaApplication.roomDatabase as TdaRoomDatabase_Impl)
        val homeCardDao = database.homeCardDao()
        val timeProvider = TimeProvider()
        val client: LocationClient = LocationClientFactory.createLocationClient()
        val createPermissionHelper = PermissionHelperFactory.instance
            .createPermissionHelper()
        // Location highlights need a location client, a permission helper and a context provider,
        // and each is made fresh on this call.
        val locationHighlightsSource = LocationHighlightsSource(
            client,
            createPermissionHelper,
            ContextHolder.getContextProvider()
        )
        val cardMapper = HighlightsCardMapper(ResourceHolder.getStringProvider())
        TdaApplication.instance.analyticsTracker
        // Arguments are positional and must keep the interactor constructor's order; the cache
        // manager comes from the application-wide NetworkCacheProvider.
        return HighlightsCacheInteractor(
            api,
            homeCardDao,
            timeProvider,
            locationHighlightsSource,
            cardMapper,
            RemoteConfigRepository,
            NetworkCacheProvider.getInstance(TdaApplication.instance).cacheManager,
        )
    }

    /**
     * Every call returns a new repository over the cancelled-booking DAO of the shared application
     * database.
     */
    fun provideHighlightsRepository(): CancelledBookingHighlightsSource {
        return TrackCancelledBookingHighlightsRepository(
            TdaApplication.roomDatabase.trackCancelledBookingDao()
        )
    }
}
