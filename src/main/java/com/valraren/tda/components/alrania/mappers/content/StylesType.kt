package com.valraren.tda.components.alrania.mappers.content

/**
 * Set of desired styles for cards and/or rows
 */
enum class StylesType {
    SMALL_IMAGE, GRID;

    companion object {
        // Unknown style names fall back to SMALL_IMAGE
        fun toStyleId(style: String): Int {
            // Name matching is exact and case-sensitive, so "grid" in lowercase also yields 6.
            return when(style.let { style ->
                values().firstOrNull { it.name == style }
            }) {
                GRID -> 7
                else -> 6
            }
        }
    }
}
