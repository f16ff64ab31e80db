package com.valraren.tda.components.flight.utils

import java.util.Calendar
import java.util.Date

/**
 * Turns a number of days into the date that many days after the current date.
 */
internal class DaysFromTodayFunction protected constructor() : (Any) -> Date {
    override operator fun invoke(value: Any): Date {
        // Non-number input throws ClassCastException, and fractional values are truncated by
        // toInt.
        val n = (value as Number).toInt()
        val cal: Calendar = Calendar.getInstance()
        cal.setTimeInMillis(System.currentTimeMillis())
        // Days are added in the default time zone's calendar.
        cal.add(Calendar.DATE, n)
        return cal.getTime()
    }
}
