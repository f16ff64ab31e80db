/*
 * Two discount callers, summary and price breakdown, each with a raw string value.
 */
package com.valraren.tda.components.jalbelia.summary.uimodels

enum class JalbeLiaDiscountCaller(val rawValue: String) {
    SUMMARY("summaryAndBooking"),
    PRICE_BREAKDOWN("priceBreakDown");

    companion object
}
