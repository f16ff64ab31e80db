/*
 * Jackson model grouping one currency with a list of per-passenger-type prices, whose entries may
 * be null.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.list.models

import com.fasterxml.jackson.annotation.JsonProperty

data class PriceDetailsDb(
    @JsonProperty(CURRENCY) val currency: CurrencyDb,
    @JsonProperty(PRICES) val prices: List<PriceDb?>,
) {
    companion object {
        const val CURRENCY = "currency"
        const val PRICES = "prices"
    }
}
