package com.valraren.tda.components.highlights.mappers

import com.valraren.tda.components.highlights.data.CardLabel

/**
 * Comparator sorts two CardLabel items based in their priority
 */
class CardLabelComparator : Comparator<CardLabel> {
    /**
     * Orders labels by ascending priority, so the lowest priority comes first.
     */
    override fun compare(o1: CardLabel, o2: CardLabel): Int =
        compareValues(o1.priority, o2.priority)
}
