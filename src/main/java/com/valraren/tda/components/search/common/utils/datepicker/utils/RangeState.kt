package com.valraren.tda.components.search.common.utils.datepicker.utils

/**
 * Where a calendar day sits in a selected date range: outside it (NONE), its first or last day,
 * or a day in between.
 */
enum class RangeState {
    NONE,
    FIRST,
    MIDDLE,
    LAST,
}
