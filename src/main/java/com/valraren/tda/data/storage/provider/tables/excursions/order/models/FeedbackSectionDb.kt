/*
 * Stores a feedback title and its call-to-action list, both defaulting to empty.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.order.models

data class FeedbackSectionDb(
    val title: String = "",
    val ctas: List<CtaDb> = listOf()
)
