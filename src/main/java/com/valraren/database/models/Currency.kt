package com.valraren.database.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.valraren.utils.SymbolPosition
import com.valraren.utils.SymbolPositionDeserializer

/**
 * Currency definition.
 */
data class Currency(

    /**
     * The currency code.
     */
    @JsonProperty(required = true, value = "code")
    val code: String = "",

    /**
     * The currency symbol.
     */
    @JsonProperty(required = true, value = "symbol")
    val symbol: String = "",

    /**
     * The position of currency symbol.
     */
    @JsonProperty(required = true, value = "position")
    @JsonDeserialize(using = SymbolPositionDeserializer::class)
    val position: SymbolPosition = SymbolPosition.UNKNOWN,

    /**
     * The locale.
     */
    @JsonProperty("locale")
    val locale: String? = null
)
