package com.valraren.tda.components.excursions.models.configuration

import com.valraren.tda.landetec.base.state.error.ErrorState

/**
 * What the excursion configuration screen shows: its title, the configuration rows, the total
 * price and the primary button. [errorState] is set when the configuration has no available date.
 */
data class ExcursionConfigurationUIModel(
    val prices: String? = null,
    val pricesAmount: String? = null,
    val primaryCtaText: String = "",
    val errorState: ErrorState? = null,
    val appBarTitle: String? = null,
    val configurationItemList: List<BaseConfigurationItem> = emptyList()
) {
    val toolbarTitle: String
        get() = appBarTitle.orEmpty()

    val configItems: List<BaseConfigurationItem>
        get() = configurationItemList

    val totalTitle: String
        get() = prices.orEmpty()

    val totalText: String
        get() = pricesAmount.orEmpty()

    val ctaText: String
        get() = primaryCtaText
}
