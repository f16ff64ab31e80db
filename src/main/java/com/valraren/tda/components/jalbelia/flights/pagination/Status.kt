package com.valraren.tda.components.jalbelia.flights.pagination

/**
 * Load status of the paged flight list: a page loaded, a page loading after or before the shown
 * ones, or a page that failed to load.
 */
enum class Status {
    SUCCESS,
    RUNNING_AFTER,
    RUNNING_BEFORE,
    FAILED
}
