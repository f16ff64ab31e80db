/*
 * Holds process-wide country objects in a companion. The CountryRepository is built lazily, while
 * the CountrySelectionViewModel is built eagerly when the companion initializes.
 */
package com.valraren.tda.core.country

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valraren.tda.TdaApplication
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.auth.CrashlyticsReporter
import com.valraren.utils.LoggerProvider
import app.di4.AuthModule
import app.session2.SessionStorage
import auth.weblink.ForgotPasswordWeblinkResolver

class CountryModule {

    companion object {
        val instance = CountryModule()

        val stringProviderLazy = lazy { ResourceHolder.stringProvider }

        /**
         * This is built during companion initialization, which forces stringProviderLazy, and so
         * ResourceHolder.stringProvider, right away.
         */
        val resourceProvider = CountryResourceProvider(stringProviderLazy.value)

        val countryProviderLazy = lazy {
            CountryRepository(
                AuthModule.provideBrazeRepository(),
                resourceProvider,
                ServiceLocator.instance.market
            )
        }

        /**
         * Reading instance.countryProvider here forces countryProviderLazy, so this declaration
         * must stay below it; if it moved above, that field would still be null during
         * initialization.
         */
        val countrySelectionViewModel: CountrySelectionViewModel =
            CountrySelectionViewModel(
                AuthModule.provideBrazeRepository(),
                instance.countryProvider,
                TdaApplication.brazeHelper.brazePushUtils,
                CrashlyticsReporter(FirebaseCrashlytics.getInstance()),
            )

        fun getCountryProvider(): SessionStorage = instance.countryProvider
    }

    val countryProvider: SessionStorage
        get() = countryProviderLazy.value

    /**
     * Returns a new resolver on every call, and each one shares the companion's string provider.
     */
    fun createCountryDataSource(): ForgotPasswordWeblinkResolver {
        return ForgotPasswordWeblinkResolver(stringProviderLazy.value, LoggerProvider.getLogger())
    }
}
