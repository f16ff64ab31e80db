/*
 * Connects a DepartureDateView to a DatePickerFragment. Focusing or clicking the field opens the
 * picker, and a picked date is formatted into the field, passed to the optional listener and
 * stored as dateMillis. The context must be a FragmentActivity, because it is cast to one both to
 * show the dialog and to reattach to a picker already present under the tag.
 */
package app.datepicker2

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import app.datepicker.DatePickerFragment
import com.valraren.utils.RecyclerViewUtils
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

class DepartureDatePresenter(
    private val context: Context,

    // Interface to the Departure Date UI elements
    internal val datePicker: DepartureDateView,

    internal val dateUtils: DateUtils
) :
    DatePickedListener {

    var listener: OnDatePickedListener? = null

    fun showDatePicker() {
        val datePickerFragment = DatePickerFragment()
        datePickerFragment.arguments = Bundle().apply {
            // The current selection and the upper bound go in as millis; either may still be 0 if
            // nothing has set it.
            putLong("date", datePicker.dateMillis)
            putLong("date_max", datePicker.dateMax)
        }
        datePickerFragment.pickerListener = this
        datePickerFragment.show(
            (context as FragmentActivity).supportFragmentManager,
            DATE_PICKER_TAG
        )
        RecyclerViewUtils.hideKeyboard(context, datePicker.departureDateView)
    }

    fun updateDepartureText(date: String) {
        datePicker.setDepartureDate(date)
    }

    override fun onDatePicked(datePicked: Date) {
        updateDepartureText(
            dateUtils.formatWithZone(
                datePicked,
                TuiDateFormat.FORMAT_TUI_DATE_PICKER,
                null
            )
        )
        listener?.onDatePicked(datePicked)
        // dateMillis is set last, so a listener reading datePicker.dateMillis still sees the
        // previous date.
        datePicker.dateMillis = datePicked.time
    }

    init {
        val departureDateView = datePicker.departureDateView
        departureDateView.setOnFocusChangeListener(ViewFocusListener(departureDateView, this, 0))
        // Returns true for every event, so touches never reach the TextView's default handling.
        // Only ACTION_UP becomes a click, which opens the picker through the click listener below.
        departureDateView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                v?.let {
                    it.performClick()
                    true
                }
            }
            true
        }
        departureDateView.setOnClickListener {
            showDatePicker()
        }

        val supportFragmentManager = (context as FragmentActivity)
            .supportFragmentManager
        val fragment =
            supportFragmentManager.findFragmentByTag(DATE_PICKER_TAG)
        // Points a picker found under the tag back at this presenter, so a date chosen there still
        // reaches onDatePicked.
        if (fragment is DatePickerFragment) {
            fragment.pickerListener = this
        }
    }

    /**
     * Implement this to receive callbacks when a new date is selected
     */
    interface OnDatePickedListener {
        fun onDatePicked(date: Date?)
    }

    companion object {
        private const val DATE_PICKER_TAG = "date_picker_fragment"
    }

}
