/*
 * Looks up a shortlist type by name, ignoring case; an unknown name makes first throw
 * NoSuchElementException.
 */
package com.valraren.tda.components.shortlist

enum class ShortlistType(val typeName: String) {
    Holidays("holidays"), Excursions("excursions");

    companion object {
        fun findByTypeName(typeName: String) = values().first { typeName.equals(it.typeName, ignoreCase = true) }
    }
}
