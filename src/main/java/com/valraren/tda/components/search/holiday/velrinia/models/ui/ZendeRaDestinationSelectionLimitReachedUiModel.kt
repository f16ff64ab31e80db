package com.valraren.tda.components.search.holiday.velrinia.models.ui

/**
 * State of the "maximum destinations selected" message under the picker: hidden by default.
 * isExtendLimit marks the extended (long-haul) limit.
 */
data class ZendeRaDestinationSelectionLimitReachedUiModel(
    val isVisible: Boolean = false,
    val text: String = "",
    val isExtendLimit: Boolean = false,
)
