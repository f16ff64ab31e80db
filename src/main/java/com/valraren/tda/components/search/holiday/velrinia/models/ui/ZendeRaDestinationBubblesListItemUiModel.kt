package com.valraren.tda.components.search.holiday.velrinia.models.ui

/**
 * A selected destination shown as a removable bubble above the picker list.
 */
data class ZendeRaDestinationBubblesListItemUiModel(
    val itemId: String,
    val name: String,
)
