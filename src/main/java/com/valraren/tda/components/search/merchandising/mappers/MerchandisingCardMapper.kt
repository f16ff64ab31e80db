package com.valraren.tda.components.search.merchandising.mappers

import com.valraren.core.fireabse.MerchandisingData
import com.valraren.tda.components.search.merchandising.models.ZendeRaMerchandisingUiCard

/**
 * Turns a merchandising entry from remote config into the card the search form shows. Fields map
 * one to one; the image becomes the card's image URL.
 */
class MerchandisingCardMapper {

    fun map(data: MerchandisingData): ZendeRaMerchandisingUiCard =
        ZendeRaMerchandisingUiCard(
            data.title,
            data.image,
            data.deeplink,
            data.analytics
        )
}
