/*
 * Holds a call-to-action's text, its enabled and show flags, and a deep link.
 */
package com.valraren.tda.components.excursions.models

data class ExcursionCtaUiModel(
    val isEnabled: Boolean,
    val text: String,
    val show: Boolean,
    val checkAvailabilityDeepLink: String
)
