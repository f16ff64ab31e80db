/*
 * Holds a string provider, the experiment variants and a market config for experiment-dependent
 * result text, and exposes the market only through marketProvider.
 */
package com.valraren.tda.components.search.results.list.mappers

import com.valraren.core.market.MarketConfig
import com.valraren.core.resources.StringProvider

class SearchExperimentMapper(
    internal val stringProvider: StringProvider,
    internal val experimentVariants: ExperimentVariants,
    private val market: MarketConfig
) {

    /** The market the review text is chosen for. */
    internal val marketProvider: MarketConfig get() = market

}
