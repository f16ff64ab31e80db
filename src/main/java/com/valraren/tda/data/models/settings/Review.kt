package com.valraren.tda.data.models.settings

/**
 * When and how the app asks for a review; prompt, subtitle and buttons are null together when
 * the settings have no prompt.
 */
data class Review(
    val enabled: Boolean,
    val maxByYear: Int?,
    val minSessions: Int?,
    val prompt: String?,
    val subtitle: String?,
    val promptButtons: List<PromptButton>?,
    val loginRequired: Boolean?
)
