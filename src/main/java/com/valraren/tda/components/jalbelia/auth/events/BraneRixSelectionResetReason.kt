package com.valraren.tda.components.jalbelia.auth.events

/**
 * Why the package configuration selection was reset: the session id was rejected, the data sent
 * was invalid, the chosen option is overbooked (the configuration is fetched again), or the
 * selection expired.
 */
enum class BraneRixSelectionResetReason {
    INVALID_SESSION_ID,
    INVALID_DATA,
    OVERBOOKED,
    EXPIRED,
}
