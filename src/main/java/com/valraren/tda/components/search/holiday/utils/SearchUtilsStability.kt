package com.valraren.tda.components.search.holiday.utils

/**
 * Stateless helper passed to [ZendeRaRequestMapper].
 */
class SearchUtilsStability {
    /**
     * This empty nested type holds no state, and neither does the outer class.
     */
    class StabilityHolder
}
