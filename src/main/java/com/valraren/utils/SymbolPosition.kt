package com.valraren.utils

/**
 * Currency symbol position.
 */
enum class SymbolPosition {
    /**
     * Symbol after price value.
     *
     * e.g. "1234,56€"
     */
    AFTER,

    /**
     * Symbol after price value with space.
     *
     * e.g. "1234,56 €"
     */
    AFTER_WITH_SPACE,

    /**
     * Symbol before price value.
     *
     * e.g. "€1234,56"
     */
    BEFORE,

    /**
     * Symbol before price value with space.
     *
     * e.g. "€ 1234,56"
     */
    BEFORE_WITH_SPACE,

    /**
     * Unknown symbol position.
     */
    UNKNOWN;

    companion object {
        /**
         * Parses the given string as symbol position
         * by ignoring case.
         *
         * @return corresponding symbol position,
         *         [UNKNOWN] in case of no match.
         */
        @JvmStatic
        fun from(position: String): SymbolPosition {
            // Matches constant names ignoring case, so "before_with_space" gives
            // BEFORE_WITH_SPACE. An empty or unmatched string gives UNKNOWN instead of throwing.
            return values().find {
                it.name.equals(position, ignoreCase = true)
            } ?: UNKNOWN
        }
    }
}
