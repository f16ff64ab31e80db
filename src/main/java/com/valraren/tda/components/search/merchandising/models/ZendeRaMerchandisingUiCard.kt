package com.valraren.tda.components.search.merchandising.models

import androidx.annotation.Keep

/**
 * UI model for a merchandising panel card on the search page
 */
@Keep
data class ZendeRaMerchandisingUiCard(
    val title   : String,
    val imageUrl: String,
    val deeplink: String,
    val analytics: String,
)
