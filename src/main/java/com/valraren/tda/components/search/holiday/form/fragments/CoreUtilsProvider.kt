/*
 * Supplies the market configuration from the service locator, as a function that lazy() accepts.
 */
package com.valraren.tda.components.search.holiday.form.fragments

import com.valraren.core.market.MarketConfig
import com.valraren.tda.core.utils.ServiceLocator

internal object CoreUtilsProvider : () -> MarketConfig {
    override fun invoke(): MarketConfig =
        ServiceLocator.instance.getMarket()
}
