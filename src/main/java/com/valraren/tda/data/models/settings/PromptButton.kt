package com.valraren.tda.data.models.settings

/** A button of the review prompt. */
data class PromptButton(
    val title: String?,
    val action: String?,
    val actionType: String?
)
