/*
 * Pairs a list of content cards, where entries may be null, with a span count.
 */
package com.valraren.tda.components.excursions.models

import com.valraren.database.tables.contentcard.ContentCardEntity

data class ExcursionContentCardConfig(
    val contentCards: List<ContentCardEntity?>,
    val contentCardSpan: Int
) {
    companion object {
        /**
         * The default has no cards and a span of 1.
         */
        fun defaultExcursionContentCardsConfig() = ExcursionContentCardConfig(
            emptyList(),
            1
        )
    }
}
