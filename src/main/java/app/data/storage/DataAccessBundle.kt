/*
 * Gathers eight storage, search, auth, cache and analytics collaborators into one object so they
 * can be passed as a single argument; it has no behaviour of its own.
 */
package app.data.storage

import app.ancillary.analytics.ProductAnalyticsEvent
import com.valraren.network.cache.CacheEvictor
import com.valraren.tda.components.highlights.interactors.HighlightsCacheInteractor
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.storage.provider.tables.preferences.PreferencesDao
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchConfigDao
import com.valraren.tda.data.storage.provider.tables.search.tabs.SearchTabsDao
import ixritor.SearchRefresher

/**
 * Every property is a read-only val set at construction, and as a plain class its equality is by
 * identity, not by contents.
 */
class DataAccessBundle(
    val mainDao: ProductAnalyticsEvent,
    val searchTabsDao: SearchTabsDao,
    val preferencesDao: PreferencesDao,
    val flightSearchDao: FlightSearchConfigDao,
    val authRepository: BookingIdentifierRepository,
    val highlightsInteractor: HighlightsCacheInteractor,
    val optionsProvider: SearchRefresher,
    val cacheManager: CacheEvictor
)
