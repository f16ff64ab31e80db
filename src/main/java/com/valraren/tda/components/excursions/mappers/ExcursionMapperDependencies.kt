/*
 * Bundles a string provider, a date helper holder and a market config with a feature-switch store,
 * which Kotlin's default synchronized lazy creates only once, on the first read of remoteConfig
 * from any thread.
 */
package com.valraren.tda.components.excursions.mappers

import androidx.compose.runtime.internal.StabilityInferred
import app.remoteconfig.RemoteConfigModule
import app.remoteconfig2.FeatureSwitches
import com.valraren.core.market.MarketConfig
import com.valraren.core.resources.StringProvider
import core.holder.DateHelperHolder

@StabilityInferred(parameters = 0)
class ExcursionMapperDependencies(
    internal val stringProvider: StringProvider,
    private val formatter: DateHelperHolder,
    private val marketProvider: MarketConfig
) {
    /** The feature flags, built on first read. */
    internal val remoteConfig: FeatureSwitches by lazy { RemoteConfigModule.createStore() }
}
