/*
 * Currency description that Jackson maps to and from the JSON keys held in the companion
 * constants; locale may be null.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.list.models

import com.fasterxml.jackson.annotation.JsonProperty

data class CurrencyDb (
    @JsonProperty(CODE) val code: String,
    @JsonProperty(SYMBOL) val symbol: String,
    @JsonProperty(POSITION) val position: String,
    @JsonProperty(LOCALE) val locale: String?
) {
    companion object {
        const val CODE = "code"
        const val SYMBOL = "symbol"
        const val POSITION = "position"
        const val LOCALE = "locale"
    }
}
