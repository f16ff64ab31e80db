/*
 * Combines one header with an ordered list of categories, and compares and hashes by both. Unlike
 * HeaderItem, it is not Parcelable.
 */
package com.valraren.tda.components.preferences.mappers.objects

class Preferences(
    val header: HeaderItem,
    val categories: List<Category>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Preferences) return false

        if (header != other.header) return false
        // List equality makes category order significant: the same categories in another order are
        // not equal.
        if (categories != other.categories) return false

        return true
    }

    override fun hashCode(): Int {
        var result = header.hashCode()
        result = 31 * result + categories.hashCode()
        return result
    }

    override fun toString(): String {
        return "Preferences(header=$header, categories=$categories)"
    }
}
