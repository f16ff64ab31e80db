package com.valraren.tda.core.utils

import com.valraren.core.market.AppSchemeConfig
import com.valraren.core.market.MarketConfig
import com.valraren.core.market.MarketGroupResolver
import com.valraren.tda.core.di.resources.ResourceHolder
import app.di4.AuthModule

object MarketProvider {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: MarketProvider
        get() = this


    /**
     * Creates a market resolver instance with default dependencies
     */
    fun createMarket(): MarketConfig {
        // Each call builds a new MarketGroupResolver, and nothing here caches it.
        return MarketGroupResolver(
            config = AppSchemeConfig(ResourceHolder.getStringProvider()),
            countryProvider = AuthModule.provideBrazeRepository()
        )
    }
}
