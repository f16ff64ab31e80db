/*
 * Converts currency data among the API response, the database entity and the app model. The
 * response carries the symbol position as a string, while the entity and the app model carry a
 * SymbolPosition; mapPosition parses the string on the way in and mapPositionToApi writes it back
 * on the way out. Code, symbol and locale are copied unchanged in every direction.
 */
package com.valraren.tda.data.models.generic.mappers

import com.valraren.tda.data.models.generic.Currency
import com.valraren.utils.SymbolPosition
import com.valraren.database.models.Currency as DbCurrency
import com.valraren.network.models.response.common.currency.Currency as ResponseCurrency

object CurrencyDtoMapper {

    fun mapCurrencyFromResponse(currency: ResponseCurrency): Currency {
        return with(currency) {
            Currency(
                code = code,
                symbol = symbol,
                position = mapPosition(position),
                locale = locale,
            )
        }
    }

    /**
     * Used when a stored currency is sent back to the API; the entity's position enum becomes its
     * name.
     */
    fun mapCurrencyToApi(currency: DbCurrency): ResponseCurrency {
        return with(currency) {
            ResponseCurrency(
                code = code,
                symbol = symbol,
                position = mapPositionToApi(position),
                locale = locale,
            )
        }
    }

    fun mapCurrencyToEntity(currency: ResponseCurrency): DbCurrency {
        return with(currency) {
            DbCurrency(
                code = code,
                symbol = symbol,
                position = mapPosition(position),
                locale = locale,
            )
        }
    }

    /**
     * The entity already holds a parsed SymbolPosition, so it is passed through without parsing.
     */
    fun mapCurrencyFromEntity(currency: DbCurrency): Currency {
        return with(currency) {
            Currency(
                code = code,
                symbol = symbol,
                position = position,
                locale = locale,
            )
        }
    }

    /**
     * Case-insensitive, so "after_with_space" gives AFTER_WITH_SPACE; null or unmatched text gives
     * UNKNOWN.
     */
    private fun mapPosition(
        position: String?
    ): SymbolPosition {
        return when {
            position.equals(SymbolPosition.BEFORE_WITH_SPACE.name, ignoreCase = true) ->
                SymbolPosition.BEFORE_WITH_SPACE

            position.equals(SymbolPosition.AFTER.name, ignoreCase = true) ->
                SymbolPosition.AFTER

            position.equals(SymbolPosition.BEFORE.name, ignoreCase = true) ->
                SymbolPosition.BEFORE

            position.equals(SymbolPosition.AFTER_WITH_SPACE.name, ignoreCase = true) ->
                SymbolPosition.AFTER_WITH_SPACE

            else -> SymbolPosition.UNKNOWN
        }
    }

    // Unknown positions are sent to the API as BEFORE.
    private fun mapPositionToApi(symbolPosition: SymbolPosition): String {
        // A response position of "middle" is stored as UNKNOWN and later sent back as "BEFORE".
        return when (symbolPosition) {
            SymbolPosition.BEFORE -> SymbolPosition.BEFORE.name
            SymbolPosition.BEFORE_WITH_SPACE -> SymbolPosition.BEFORE_WITH_SPACE.name
            SymbolPosition.AFTER -> SymbolPosition.AFTER.name
            SymbolPosition.AFTER_WITH_SPACE -> SymbolPosition.AFTER_WITH_SPACE.name
            else -> SymbolPosition.BEFORE.name
        }
    }
}
