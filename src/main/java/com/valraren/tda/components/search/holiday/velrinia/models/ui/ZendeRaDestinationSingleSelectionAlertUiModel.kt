package com.valraren.tda.components.search.holiday.velrinia.models.ui

/**
 * Row telling the user that only one destination can be picked.
 */
data class ZendeRaDestinationSingleSelectionAlertUiModel(
    override val modelType: Int = 4,
    val text: String,
) : BaseZendeRaVelriNiaUiModel()
