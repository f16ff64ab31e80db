/*
 * Supplies the market configuration, fetched from the shared service locator on each call.
 */
package com.valraren.tda.components.excursions.fragments

import com.valraren.core.market.MarketConfig
import com.valraren.tda.core.utils.ServiceLocator

internal object DefaultCoreUtilsProvider : () -> MarketConfig {
    override fun invoke() = ServiceLocator.instance.getMarket()
}
