/*
 * Wraps one MarketConfig so it can be handed around as one object.
 */
package com.valraren.tda.components.auth.presenters

import com.valraren.core.market.MarketConfig

class MarketConfigHolder(
    val market: MarketConfig
) {

    class MarketConfigMarker
}
