package com.valraren.tda.data.models.settings

/**
 * The review settings together with the day gaps the review prompt checks: sessions are counted
 * over the last week, prompts over the last year, and a positive answer silences the prompt for
 * a year.
 */
data class ReviewSettings(
    val review: Review?,
    val timeGapAfterSession: Int = 7,
    val timeGapAfterPrompt: Int = 365,
    val timeGapAfterPositiveAnswer: Int = 365
)
