package app.datepicker2

import java.util.Date

/**
 * Interface for reporting date selection callbacks.
 */
interface DatePickedListener
{
    // The date is non-null here, whereas OnDatePickedListener accepts a null date.
    fun onDatePicked(date: Date)
}
