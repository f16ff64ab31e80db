/*
 * Holds per-person and total PriceInfo; either may be absent, defaulting to null.
 */
package com.valraren.database.models.search.holiday.results

data class Price(
    val perPerson: PriceInfo? = null,
    val total: PriceInfo? = null
)
