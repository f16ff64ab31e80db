package com.valraren.tda.components.excursions.analytics.discount

/**
 * Promo code CTA types with their analytics values
 */
enum class PromoCtaType(val value: String) {
    /**
     * The analytics value is this string, not the enum name.
     */
    ADD_PROMO("discount_code_cta"),
    CHANGE_PROMO("change_code")
}
