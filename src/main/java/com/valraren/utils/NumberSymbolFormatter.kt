package com.valraren.utils

import java.text.NumberFormat

/**
 * Utility class which formats numbers and prefix or suffix them with a symbol formatter.
 * This can be used to format currencies but also other composite values.
 *
 * @property symbolProvider The provider used to query the symbol which will be attached the value.
 */
class NumberSymbolFormatter(private val numberFormat: NumberFormat, private val symbolProvider: SymbolProvider? = null) {
    /**
     * Formats a value by considering a symbol and a position.
     *
     * @param value The numeric value, e.g. a price's integral.
     * @param symbol The symbol to be attached in the correct position, e.g. currency separator.
     * @param position The position where the symbol should be attached from the perspective
     * of the value.
     * @param maxFractionDigits The maximum digits to be used for the fractional part.
     * @param minFractionDigits The minimum digits to be used for the fractional part.
     *
     * @return The formatted texts with the given elements.
     */
    fun format(
        value: Float?,
        symbol: String?,
        position: SymbolPosition?,
        maxFractionDigits: Int = 2,
        minFractionDigits: Int = 0
    ): String {
        // A null value gives an empty string, not the symbol alone.
        value ?: return ""

        // Mutates the shared NumberFormat, so these digit limits stay set for later calls on the
        // same instance.
        val numberStr = numberFormat.apply {
            // With max 2 and min 0, 12.5f gives "12.5" and 12f gives "12". The separator depends
            // on the format's locale.
            maximumFractionDigits = maxFractionDigits
            minimumFractionDigits = minFractionDigits
        }.format(value)

        // AFTER, UNKNOWN and a null position all append the symbol directly. Only that branch
        // turns a null symbol into an empty string.
        return when (position) {
            SymbolPosition.BEFORE -> "$symbol$numberStr"
            SymbolPosition.BEFORE_WITH_SPACE -> "$symbol $numberStr"
            SymbolPosition.AFTER_WITH_SPACE -> "$numberStr $symbol"
            else -> "$numberStr${symbol.orEmpty()}"
        }
    }

    /**
     * format with the currency's fraction digits: none for a whole amount, else two (422.5 gives
     * "422.50", 391 gives "391").
     */
    fun formatDefault(value: Float?, symbol: String?, position: SymbolPosition?): String =
        format(value, symbol, position, minFractionDigits = if (value != null && value % 1f != 0f) 2 else 0)

    /**
     * format with the symbol and position the symbol provider gives for [code], e.g. a currency
     * code. Without a symbol provider the code itself is appended.
     */
    fun formatWithCode(value: Float?, code: String): String =
        format(value, symbolProvider?.getSymbol2(code) ?: code, symbolProvider?.getPosition())
}
