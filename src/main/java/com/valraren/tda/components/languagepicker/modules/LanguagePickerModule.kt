/*
 * Supplies the language picker screen with three process-wide objects, each built lazily: a
 * LocaleProvider, a DataAccessBundle assembled from Room DAOs and other modules' providers, and a
 * LocalizedStringResolver. Each `lazy` builds its object on the first `.value` read and returns
 * that same instance afterwards. Kotlin's default `lazy` is synchronized, so concurrent first
 * reads still produce one instance.
 */
package com.valraren.tda.components.languagepicker.modules

import app.ancillary.analytics.ProductAnalyticsEvent
import app.data.storage.DataAccessBundle
import app.data.storage.LocaleProvider
import app.di4.AuthModule
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.search.holiday.module.HolidayRepositoryModule
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.BookingProviderFactory
import com.valraren.tda.data.network.NetworkCacheProvider
import highlights.HighlightsModule
import localization.LocalizedStringResolver

object LanguagePickerModule {

    /**
     * Both the Lazy holder and getLanguageProvider reach this one instance.
     */
    internal val languageProvider = lazy {
        LocaleProvider(
            ConfigHolder.localeConfig,
            AuthModule.provideBrazeRepository()
        )
    }

    /**
     * The first read opens DAOs on TdaApplication.roomDatabase and reads TdaApplication.instance.
     */
    internal val interactor = lazy {
        DataAccessBundle(
            mainDao = ProductAnalyticsEvent(),
            flightSearchDao = TdaApplication.roomDatabase.flightSearchDao(),
            searchTabsDao = TdaApplication.roomDatabase.searchTabsDao(),
            preferencesDao = TdaApplication.roomDatabase.preferencesDao(),
            authRepository = BookingProviderFactory.createBookingProvider(),
            highlightsInteractor = HighlightsModule.provideHighlightsInteractor(),
            optionsProvider = HolidayRepositoryModule.provideZendeRaUseCase(),
            cacheManager = NetworkCacheProvider.getInstance(TdaApplication.instance).cacheManager
        )
    }

    /**
     * Shares ConfigHolder.localeConfig with languageProvider.
     */
    internal val languagePickerMapper = lazy {
        LocalizedStringResolver(
            ResourceHolder.getStringProvider(),
            ConfigHolder.localeConfig
        )
    }

    fun getLanguageProvider(): LocaleProvider = languageProvider.value
}
