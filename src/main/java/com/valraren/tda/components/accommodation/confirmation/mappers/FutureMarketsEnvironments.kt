/*
 * Picks one of three fixed base URLs from an environment name, matching the name without regard to
 * case.
 */
package com.valraren.tda.components.accommodation.confirmation.mappers

import annotations.ApiAnnotation

enum class FutureMarketsEnvironments(val baseUrl: String) {
    DEV("https://dev.booking-portal.example/"),
    STAGING("https://staging.booking-portal.example/"),
    PROD("https://booking-portal.example/");
    companion object {
        @JvmStatic
        @ApiAnnotation
        fun from(env: String): FutureMarketsEnvironments {
            // Unknown names fall back to DEV: "Prod" gives PROD, but "production" or an empty
            // string gives DEV.
            return values().firstOrNull { it.name.equals(env, ignoreCase = true) } ?: DEV
        }
    }
}
