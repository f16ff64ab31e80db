package com.valraren.utils

/**
 * Simple policy for deciding if currency should be placed before price.
 */
interface CurrencyPositionPolicy {
    /**
     * Whether to put symbol before the price value.
     */
    val isSymbolBefore: Boolean
}
