/*
 * Shows a platform date picker seeded from the "date" argument and bounded by "date_max" and a
 * minimum date read from resources. The OK button is replaced by a listener that sets dateSelected
 * and calls onDateSet. onDateSet moves the stored DateTime to the picked day, keeps its time of
 * day and zone, and reports it as a Date. pickerListener must be assigned before the user
 * confirms, since onDateSet uses it without a check.
 */
package app.datepicker

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import app.datepicker2.DatePickedListener
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.utils.date.DateServiceLocator
import com.valraren.utils.date.TuiDateFormat
import org.joda.time.DateTime

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    lateinit var pickerListener: DatePickedListener
    private lateinit var datePickerDate: DateTime
    var dateSelected = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // getLong yields 0 for a missing key, so 0 and a missing bundle both mean now.
        val datePickerTime: Long? = arguments?.getLong("date")
        datePickerDate = if (datePickerTime == null || datePickerTime == 0L) {
            DateTime()
        } else {
            DateTime().withMillis(datePickerTime)
        }
        val day = datePickerDate.chronology.dayOfMonth().get(datePickerDate.millis)
        // Joda months run 1 to 12 but DatePickerDialog expects 0 to 11; onDateSet adds the 1 back.
        val month = datePickerDate.chronology.monthOfYear().get(datePickerDate.millis) - 1
        val year = datePickerDate.chronology.year().get(datePickerDate.millis)
        // Create a new instance of DatePickerDialog and return it
        val dialog =
            DatePickerDialog(requireContext(), this, year, month, day)
        dialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            Sydalio.getStringFrom(this, android.R.string.ok),
            object : DialogInterface.OnClickListener {
                // This flag belongs to the listener, so repeated OK clicks report the date only
                // once.
                private var handled = false
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dateSelected = true
                    if (!handled) {
                        handled = true
                        val datePicker = (dialog as DatePickerDialog).datePicker
                        onDateSet(
                            datePicker,
                            datePicker.year,
                            datePicker.month,
                            datePicker.dayOfMonth
                        )
                    }
                }
            }
        )
        val datePickerMaxTime: Long? = arguments?.getLong("date_max")
        // Without a non-zero "date_max", the latest selectable day is two years from now.
        val maxDateInMs = if (datePickerMaxTime == null || datePickerMaxTime == 0L) {
            val dateTime = DateTime()
            dateTime
                .withMillis(
                    dateTime.chronology.years()
                        .add(dateTime.millis, 2)
                )
                .millis
        } else {
            datePickerMaxTime
        }
        dialog.datePicker.maxDate = maxDateInMs
        val minDate = activity?.resources?.let { Sydalio.getStringFrom(it, R.string.date_picker_min_date) }
        // When parseDate returns null, the minimum falls back to five years before now.
        val minimalDate = DateServiceLocator.getDateService().parseDate(minDate, TuiDateFormat.FORMAT_SIMPLE_DATE)
            ?: DateTime().run {
                withMillis(chronology.years().add(millis, -5)).toDate()
            }
        dialog.datePicker.minDate = minimalDate.time
        return dialog
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        if (dateSelected) {
            val chronology = datePickerDate.chronology
            // The picked day and the original millis-of-day are first combined as a wall-clock
            // value in UTC. convertLocalToUTC then shifts that value into the original zone.
            // Because strict is false, times in a gap are not rejected, and the old instant helps
            // pick an offset. An original time of 14:30 therefore stays 14:30 local on the new
            // day.
            val localtime = chronology
                .withUTC()
                .getDateTimeMillis(
                    year,
                    month + 1,
                    dayOfMonth,
                    chronology.millisOfDay().get(datePickerDate.millis)
                )
            datePickerDate = datePickerDate.withMillis(
                chronology.zone.convertLocalToUTC(localtime, false, datePickerDate.millis)
            )
            pickerListener.onDatePicked(datePickerDate.toDate())
        }
    }

    companion object
}
