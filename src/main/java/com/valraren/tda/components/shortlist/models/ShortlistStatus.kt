package com.valraren.tda.components.shortlist.models

/**
 * The state of a shortlisted item, stored by statusId in the shortlist tables: still bookable, its
 * date has passed, or it is no longer offered.
 */
enum class ShortlistStatus(val statusId: Int) {
    VALID(0),
    INVALID_DATE(1),
    EXPIRED(2)
}
