/*
 * The contract the presenter drives: focus, hint, accessibility and text methods, plus the backing
 * TextView, selected date millis and maximum date.
 */
package app.datepicker2

import android.widget.TextView

interface DepartureDateView {
    fun isDepartureFocused(): Boolean
    fun requestDepartureFocus()
    fun setHintLabel(label: String)
    fun setContentDescription(content: String)
    fun setDepartureDate(departureDate: String)

    val departureDateView: TextView
    var dateMillis: Long
    var dateMax: Long
}
