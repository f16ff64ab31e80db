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
     * Built once, on first access, so locale, market and country are read only at that moment;
     * later calls reuse the same attributes.
     */
    private val userAttributes: BrazeUserAttributes by lazy {
        BrazeUserAttributes(
            attributesFactory = BrazeAttributesFactory(
                locale = ConfigHolder.getLocaleConfig(),
                market = ServiceLocator.getMarket(),
                countryProvider = CountryModule.getCountryProvider()
            ),
            wrapper = createCardEnvironment()
        )
    }

    /**
     * Each call creates a new wrapper; only the lazy attributes keep a single one.
     */
    fun createCardEnvironment() = BrazeSdkWrapper(ContextHolder.getContextProvider())
    fun createResourceHelper() = ContentCardMapperImpl(ResourceHolder.getStringProvider(), ResourceHolder.createResourceProvider())
    fun createCard(context: Context): ContentCardSource = cardObserver(context)
    fun resolveDependencies() = userAttributes
}
