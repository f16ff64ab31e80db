package com.valraren.tda.data.models.settings

/**
 * The A/B test variants the settings assign: the search-and-book screen version, and whether
 * the results screen shows the deposit.
 */
data class AbTests(
    val searchAndBookScreen: String?,
    val searchResultsScreenDeposit: Boolean
)
