/*
 * Maps price-type strings from JSON to enum constants, with UNKNOWN as the fallback.
 */
package com.valraren.tda.components.jalbelia.models

enum class PriceType(val value: String) {
    PER_PERSON("totalPerPerson"),
    TOTAL("totalPrice"),
    ONLINE_DISCOUNT("onlineDiscount"),
    PROMO_CODE("promoCode"),
    GENERAL("general"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Compares against value, not the constant name, and case-sensitively; for example
         * "totalPrice" gives TOTAL, while "TOTAL" gives UNKNOWN.
         */
        fun fromString(priceTypeString: String): PriceType {
            return PriceType.values().firstOrNull {
                it.value == priceTypeString
            } ?: UNKNOWN
        }
    }
}
