package com.valraren.tda.components.search.holiday.velrinia.models.ui

/**
 * The picker's Done button: shown in multi-selection mode, enabled once something is selected.
 */
data class ZendeRaDestinationDoneButtonUiModel(
    val isVisible: Boolean,
    val isEnabled: Boolean,
    val text: String,
)
