package com.valraren.tda.data.models.customeraccount

/**
 * The customer's role on a booking: its OWNER, a GUEST on it, or UNKNOWN for other values.
 */
enum class OwnershipRole {
    OWNER,
    GUEST,
    UNKNOWN
}
