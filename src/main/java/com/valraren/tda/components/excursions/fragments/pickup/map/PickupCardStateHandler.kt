/*
 * Pairs the pickup card's view binding with a string provider for filling its texts.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map

import com.valraren.core.resources.StringProvider
import app.ui.binding3.CardDetailsBinding

class PickupCardStateHandler(
    val binding: CardDetailsBinding,
    val stringProvider: StringProvider
)
