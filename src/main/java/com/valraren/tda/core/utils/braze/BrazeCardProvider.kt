/*
 * Supplies the Braze pieces the content card screens need. It builds a user-attributes object on
 * first use from global locale, market and country holders. It also creates SDK wrappers and card
 * mappers on demand, and gets card sources by calling the injected cardObserver with a Context.
 */
package com.valraren.tda.core.utils.braze

import android.content.Context
import app.braze.contentcards.ContentCardMapperImpl
import braze.BrazeAttributesFactory
import braze.BrazeSdkWrapper
import braze.BrazeUserAttributes
import braze.ContentCardSource
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator

class BrazeCardProvider(val cardObserver: (Context) -> ContentCardSource) {
    /**
     * Built on the first read of brazePushUtils and then reused, so the global holders must be
     * ready by that read, not at construction.
     */
    private val userAttributes: BrazeUserAttributes by lazy {
        BrazeUserAttributes(
            attributesFactory = BrazeAttributesFactory(
                settings = ConfigHolder.localeConfig,
                marketProvider = ServiceLocator.getMarket(),
                countryProvider = CountryModule.instance.countryProvider
            ),
            brazeSdk = provideBrazeSdkWrapper()
        )
    }

    /**
     * Each call creates a new wrapper; only the lazy attributes keep one.
     */
    fun provideBrazeSdkWrapper() = BrazeSdkWrapper(ContextHolder.getContextProvider())
    fun createContentCardsMapper() = ContentCardMapperImpl(ResourceHolder.getStringProvider(), ResourceHolder.createResourceProvider())
    fun createContentCardSource(context: Context): ContentCardSource = cardObserver(context)
    val brazePushUtils: BrazeUserAttributes
        get() = userAttributes
}
