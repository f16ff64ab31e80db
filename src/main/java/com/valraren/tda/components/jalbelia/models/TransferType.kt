/*
 * Enumerates transfer kinds; fromString matches exact, case-sensitive strings, so "CARHIRE" gives
 * CAR_HIRE while "CAR_HIRE" or "bus" give UNKNOWN.
 */
package com.valraren.tda.components.jalbelia.models

/**
 * Type of a [Transfer].
 */
enum class TransferType {
    BUS,
    TAXI,
    CAR_HIRE,
    UNKNOWN;

    companion object {
        fun fromString(type: String) = when (type) {
            "BUS" -> BUS
            "TAXI" -> TAXI
            "CARHIRE" -> CAR_HIRE
            else -> UNKNOWN
        }
    }
}
