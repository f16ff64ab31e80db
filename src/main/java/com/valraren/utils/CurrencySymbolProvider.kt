/*
 * Resolves a currency code to its symbol in the current locale, and takes the symbol's position
 * from the injected policy.
 */
package com.valraren.utils

import appcontext.LocaleProvider
import java.util.Currency

/**
 * Common implementation of [SymbolProvider] for currencies.
 */
class CurrencySymbolProvider(private val policy: CurrencyPositionPolicy) : SymbolProvider {
    /**
     * An unknown currency code makes Currency.getInstance throw.
     */
    override fun getSymbol2(code: String) = Currency.getInstance(code).getSymbol(LocaleProvider().currentLocale())

    override fun getPosition() = if (policy.isSymbolBefore) SymbolPosition.BEFORE else SymbolPosition.AFTER_WITH_SPACE
}
