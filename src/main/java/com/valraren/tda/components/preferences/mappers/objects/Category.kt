/*
 * Groups a category's elements and buttons under an optional title and icon; every field may be
 * null, and the lazy values treat a null list as empty.
 */
package com.valraren.tda.components.preferences.mappers.objects

/**
 * list category with items and buttons
 * @param title category title
 * @param iconURL category icon
 * @param items list of elements
 * @param buttons list of buttons
 */
class Category(
    val title: String?,
    val iconURL: String?,
    val items: List<Element>?,
    val buttons: List<ButtonElement>?
) {
    /**
     * Computed once on first read; with three items and null buttons it is 3 + 0 = 3.
     */
    val itemCount: Int by lazy {
        (items?.size ?: 0) + (buttons?.size ?: 0)
    }

    /**
     * Elements come first, then buttons, so callers must check each entry's type.
     */
    val allItems: List<Any> by lazy {
        (items ?: emptyList()) + (buttons ?: emptyList())
    }

    override fun toString(): String {
        val builder = StringBuilder("Category(")
            .append("title=$title, ")
            .append("iconURL=$iconURL, ")
            .append("items=")
            .append(items)
            .append(", buttons=")
            .append(buttons)
            .append(")")
        return builder.toString()
    }

    /**
     * Lists compare by content; the lazy values are left out since they derive from these fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Category) return false

        if (title != other.title) return false
        if (iconURL != other.iconURL) return false
        if (items != other.items) return false
        if (buttons != other.buttons) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (iconURL?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + (buttons?.hashCode() ?: 0)
        return result
    }
}
