package com.valraren.tda.components.jalbelia.summary.models

import com.valraren.tda.components.jalbelia.models.ConfigurationPackage
import com.valraren.tda.components.jalbelia.models.SummaryAndBooking

/**
 * Data class for apply discount parameters
 */
data class ApplyDiscount(
    val configPackage: ConfigurationPackage?,
    val summaryAndBooking: SummaryAndBooking?,
)
