/*
 * Builds service objects by hand from application-wide singletons such as TdaApplication,
 * ResourceHolder, ApiProvider and NetworkCacheProvider. These are read each time a function runs,
 * not when the object loads. Every provide function builds a new object graph on each call.
 * provideTracker calls provideNumberFormatter for its price resolver, so it never reuses an
 * earlier formatter.
 */
package di.modules

import app.branerix.mapping.ConfigurationMarker
import app.branerix.mapping.ConfigurationSectionHolder
import app.branerix.mapping.ConfigurationUiMapper
import app.branerix.mapping.PriceBreakdownResolver
import app.branerix.selection.SelectionResetRelay
import app.holidays.config.PriceFormatter
import app.holidays.config.SubsectionComparator
import app.network.client2.ApiProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.jalbelia.repository.BraneRixRepository
import com.valraren.tda.components.jalbelia.repository.SharedPreferencesSessionRepository
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.network.NetworkCacheProvider
import com.valraren.utils.DeviceInfoProvider
import com.valraren.utils.NumberSymbolFormatter
import java.text.NumberFormat

object ServiceModule {

    /**
     * Wraps the default-locale NumberFormat in a NumberSymbolFormatter and pairs it with the
     * shared string provider.
     */
    fun provideNumberFormatter() = PriceFormatter(
        formatter = NumberSymbolFormatter(NumberFormat.getInstance()),
        stringProvider = ResourceHolder.getStringProvider()
    )

    /**
     * Returns a ConfigurationUiMapper, not a tracker. Its price resolver gets a fresh
     * PriceFormatter, and its resource provider is a content cards mapper created by
     * TdaApplication.brazeHelper.
     */
    fun provideTracker(): ConfigurationUiMapper = ConfigurationUiMapper(
        sectionHolder = ConfigurationSectionHolder(),
        marker = ConfigurationMarker(),
        priceCalculator = PriceBreakdownResolver(
            stringProvider = ResourceHolder.getStringProvider(),
            packageRepository = provideNumberFormatter()
        ),
        resourceProvider = TdaApplication.brazeHelper.createContentCardsMapper()
    )

    /**
     * Uses the app database both as the DAO source and as the transaction runner. The session
     * store is a SharedPreferences repository built from the application context.
     */
    fun provideBraneRixRepository() = BraneRixRepository(
        api = ApiProvider.instance.getApi(),
        dao = TdaApplication.roomDatabase.getCurrentSelectionDao(),
        transactionRunner = TdaApplication.roomDatabase,
        sessionStore = SharedPreferencesSessionRepository(TdaApplication.instance.applicationContext),
        subsectionComparator = SubsectionComparator(),
        systemUtils = DeviceInfoProvider.getDeviceInfo(),
        cacheManager = NetworkCacheProvider.factory.getInstance(TdaApplication.instance).cacheManager
    )

    /** The object itself, for callers that read it as a singleton instance. Its provide methods
     * still return fresh objects on every call. */
    val instance: ServiceModule
        get() = this
}
