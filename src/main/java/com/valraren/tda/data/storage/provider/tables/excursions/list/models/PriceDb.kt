/*
 * Jackson model pairing a passenger type with its price, which is kept as text rather than a
 * number.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.list.models

import com.fasterxml.jackson.annotation.JsonProperty

data class PriceDb (
    @JsonProperty(PAX_TYPE) val paxType: String,
    @JsonProperty(PRICE) val price: String,
){
    companion object {
        const val PAX_TYPE = "paxType"
        const val PRICE = "price"
    }
}
