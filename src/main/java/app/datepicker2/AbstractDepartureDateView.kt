/*
 * A base layout for the departure date field that forwards focus, text and accessibility calls to
 * departureDateView and leaves the hint label to subclasses. Across recreation it keeps only the
 * selected date: saving puts dateMillis into a DatePickerState, and restoring writes it back and
 * reformats it with the date picker format.
 */
package app.datepicker2

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.landetec.ui.views.datepicker.DatePickerState
import com.valraren.utils.date.DateServiceLocator
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

abstract class AbstractDepartureDateView : RelativeLayout, DepartureDateView {
    /**
     * Because it is lateinit, every method that touches it throws
     * UninitializedPropertyAccessException until it is assigned.
     */
    override lateinit var departureDateView: TextView
    override var dateMillis: Long = 0
    override var dateMax: Long = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    constructor(context: Context, set: AttributeSet?, defStyle: Int) : super(
        context,
        set,
        defStyle
    )

    final override fun isDepartureFocused(): Boolean {
        return departureDateView.hasFocus()
    }

    final override fun requestDepartureFocus() {
        departureDateView.requestFocus()
    }

    override fun setContentDescription(content: String) {
        departureDateView.contentDescription = content
    }

    override fun setDepartureDate(departureDate: String) {
        Sydalio.setText2(departureDateView, departureDate)
    }

    abstract override fun setHintLabel(label: String)

    final override fun onRestoreInstanceState(state: Parcelable) {

        // Only a DatePickerState is unpacked; any other Parcelable goes to the superclass
        // unchanged.
        if (state is DatePickerState) {
            super.onRestoreInstanceState(state.superState)
            setDepartureDate(
                when (state.selectedDate > -1)
                {
                    true ->
                    {
                        dateMillis = state.selectedDate
                        DateServiceLocator.getDateService().formatWithZone(
                            Date(state.selectedDate), TuiDateFormat.FORMAT_TUI_DATE_PICKER, null
                        )
                    }
                    else ->
                    {
                        ""
                    }
                }
            )
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    final override fun onSaveInstanceState(): Parcelable? {
        val ds = DatePickerState(super.onSaveInstanceState())
        // In memory, 0 means unset, so it is saved as -1. For example, 0 saves as -1, while
        // 86400000 saves unchanged.
        ds.selectedDate = if (dateMillis == 0L) -1L else dateMillis
        return ds
    }
}
