/*
 * Wraps a ShortlistTabModel as a PageItem so the pager can show it as a tab. The item id and title
 * come from the model, and equality and hashing defer wholly to the wrapped model, so two wrappers
 * are equal exactly when their models are.
 */
package com.valraren.tda.components.shortlist.adapter

import app.pager.PageItem

/**
 * Because itemId is the model's hashCode, flipping isSelected on an otherwise equal model gives a
 * different id.
 */
internal class ShortlistTabDataWithIcon(val shortlistTabModel: com.valraren.tda.components.shortlist.adapter.ShortlistTabModel) : PageItem(
    itemId = shortlistTabModel.hashCode(),
    title = shortlistTabModel.title,
    order = -1,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is com.valraren.tda.components.shortlist.adapter.ShortlistTabDataWithIcon) return false
        if (shortlistTabModel != other.shortlistTabModel) return false
        return true
    }

    override fun hashCode(): Int {
        return shortlistTabModel.hashCode()
    }

    override fun toString(): String {
        return "ShortlistTabDataWithIcon(shortlistTabModel=$shortlistTabModel)"
    }

}
