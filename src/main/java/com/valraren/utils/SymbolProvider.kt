package com.valraren.utils

/**
 * Interface for getting the actual symbol value as well the symbol position.
 */
interface SymbolProvider {

    /**
     * Gets the actual symbol string for the given [code].
     */
    fun getSymbol2(code: String): String?

    /**
     * Gets the position where the symbol must be placed.
     */
    fun getPosition(): SymbolPosition
}
