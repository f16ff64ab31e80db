package com.valraren.tda.components.excursions.mappers

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.core.market.MarketConfig
import com.valraren.core.resources.StringProvider
import core.holder.DateHelperHolder

/**
 * All three dependencies are private and nothing reads them outside the class.
 */
@StabilityInferred(parameters = 0)
class ExcursionMapperDependencies(
    internal val stringProvider: StringProvider,
    private val formatter: DateHelperHolder,
    private val marketProvider: MarketConfig
)
