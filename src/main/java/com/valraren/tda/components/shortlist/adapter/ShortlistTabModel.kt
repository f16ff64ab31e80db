/*
 * Holds one shortlist tab: its title, its shortlist type and whether it is selected. It has value
 * semantics, so models with the same three fields are equal and hash alike.
 */
package com.valraren.tda.components.shortlist.adapter

import com.valraren.tda.components.shortlist.ShortlistType

class ShortlistTabModel(
    val title: String,
    val shortlistType: ShortlistType,
    val isSelected: Boolean
) {

    override fun toString(): String {
        return "ShortlistTabModel(title=$title, shortlistType=$shortlistType, isSelected=$isSelected)"
    }

    /**
     * All three fields take part, so a tab that differs only in isSelected is not equal to its
     * unselected twin.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is com.valraren.tda.components.shortlist.adapter.ShortlistTabModel) return false

        if (title != other.title) return false
        if (shortlistType != other.shortlistType) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    /**
     * Uses the same fields as equals. The 31 multiplier spreads the fields, and isSelected adds 1
     * or 0 at the end.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + shortlistType.hashCode()
        result = 31 * result + if (isSelected) 1 else 0
        return result
    }
}
