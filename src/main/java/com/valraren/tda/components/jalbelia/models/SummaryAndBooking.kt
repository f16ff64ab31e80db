/*
 * Groups package info, the sections and a currency, with an optional call to action that defaults
 * to null.
 */
package com.valraren.tda.components.jalbelia.models

import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.models.generic.RichCallToAction

data class SummaryAndBooking(
    val packageInfo: PackageInfo,
    val sections: List<Section>,
    val currency: Currency,
    val cta: RichCallToAction? = null,
)
