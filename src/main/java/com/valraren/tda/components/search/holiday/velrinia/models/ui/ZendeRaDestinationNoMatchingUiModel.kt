package com.valraren.tda.components.search.holiday.velrinia.models.ui

/**
 * Row shown when a destination search matches nothing.
 */
data class ZendeRaDestinationNoMatchingUiModel(
    override val modelType: Int = 3,
    val title: String,
    val subtitle: String,
) : BaseZendeRaVelriNiaUiModel()
