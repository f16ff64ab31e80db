/*
 * Models an action button with a title, a target, a style and optional string parameters.
 */
package com.valraren.tda.components.flight.model.inner

data class Cta(
    val title: String,
    val target: String,
    val style: CtaStyles,
    val params: Map<String, String>?
) {
    enum class CtaStyles {
        PRIMARY, SECONDARY, TERTIARY, UNKNOWN;

        companion object {
            /**
             * Matching is exact and case-sensitive, so "primary" or any unlisted text yields
             * UNKNOWN.
             */
            fun fromName(style: String): CtaStyles {
                return CtaStyles.values().firstOrNull { it.name == style } ?: UNKNOWN
            }
        }
    }


}
