package com.valraren.utils

/**
 * How a market signs users in: through the Gigya account SDK, with a user-centric or
 * account-centric login, by booking reference only, or as a guest.
 */
enum class AccountType {
    GIGYA, USER_CENTRIC, ACCOUNT_CENTRIC, BOOKING_CENTRIC, GUEST
}
