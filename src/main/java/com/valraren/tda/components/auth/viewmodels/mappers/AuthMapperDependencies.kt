/*
 * Groups a market configuration and a string provider into one holder with public read-only
 * fields.
 */
package com.valraren.tda.components.auth.viewmodels.mappers

import com.valraren.core.market.MarketConfig
import com.valraren.core.resources.StringProvider

class AuthMapperDependencies(
    val marketConfig: MarketConfig,
    val stringProvider: StringProvider
)
