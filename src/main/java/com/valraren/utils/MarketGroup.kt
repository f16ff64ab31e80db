package com.valraren.utils

/**
 * The market groups that share content, endpoints and sign-in.
 */
enum class MarketGroup {
    UK, DE, BE, NO, NL
}
