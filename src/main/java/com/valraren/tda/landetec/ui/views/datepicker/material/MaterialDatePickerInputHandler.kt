/*
 * Ties a TextView to a MaterialDatePicker. attachPicker registers the confirm listener and a
 * header observer, then shows the initial selection. A touch on the text view opens the picker,
 * and updateSelectedDate stores the chosen date and writes it into the text view formatted. The
 * touch listener exists only while the view is attached to a window. Until attachPicker runs,
 * datePicker is null and no picker is shown.
 */
package com.valraren.tda.landetec.ui.views.datepicker.material

import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import appcontext.ContextProvider
import com.sydalio.android.Sydalio
import com.google.android.material.datepicker.MaterialDatePicker
import com.valraren.tda.R
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

internal class MaterialDatePickerInputHandler(
    private val dateInput: TextView,
    private val dateUtils: DateUtils,
    private val contextProvider: ContextProvider,
    val listener: DateSelectedListener?
) : View.OnAttachStateChangeListener {
    private var datePicker: MaterialDatePicker<Long>? = null

    // Shows the header text stored in the picker's arguments once the picker's view has started
    val materialDatePickerLifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            datePicker?.arguments?.getString("date_picker_header_text")?.takeUnless { it.isNullOrBlank() }?.let {
                datePicker?.view?.findViewById<TextView>(R.id.mtrl_picker_header_selection_text)?.let { view ->
                    Sydalio.setText2(view, it)
                }
            }
        }
    }

    var selectedDate: Date? = null
        private set

    init {
        dateInput.addOnAttachStateChangeListener(this)
    }

    fun attachPicker(picker: MaterialDatePicker<Long>, selection: Date?) {
        picker.addOnPositiveButtonClickListener(PositiveButtonClickListener(this))
        // The observer is added to each new view lifecycle owner, so the header is set again
        // whenever the picker gets a new view.
        picker.viewLifecycleOwnerLiveData.observe(picker) { owner ->
            owner?.lifecycle?.addObserver(materialDatePickerLifecycleObserver)
        }
        this.datePicker = picker
        updateSelectedDate(selection?.time)
    }

    fun updateSelectedDate(selection: Long?) {
        // A null selection clears selectedDate. Otherwise the millis pass through dateUtils'
        // calendar before becoming a Date.
        selectedDate = selection?.let {
            dateUtils.getCalendar().apply { timeInMillis = it }
        }?.time

        Sydalio.setText2(dateInput, dateUtils.formatWithZone(selectedDate, TuiDateFormat.FORMAT_SIMPLE_DATE, null))
    }

    override fun onViewAttachedToWindow(v: View) {
        dateInput.setOnTouchListener { _, event ->
            contextProvider.getActivity()?.let {
                if (it is FragmentActivity) {
                    val manager = it.supportFragmentManager
                    // The picker is shown only when the fragment state is not saved, since a
                    // fragment transaction after onSaveInstanceState throws. Showing on ACTION_UP
                    // opens it once per tap.
                    if (manager.isStateSaved.not() && event.actionMasked == ACTION_UP) {
                        datePicker?.show(manager, null)
                    }
                    // In a FragmentActivity every touch event is consumed. Elsewhere only
                    // ACTION_UP is reported as handled.
                    return@setOnTouchListener true
                }
            }
            event.actionMasked == ACTION_UP
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        dateInput.onFocusChangeListener = null
        dateInput.setOnTouchListener(null)
        dateInput.setOnClickListener(null)
    }

    fun interface DateSelectedListener {
        fun onDateSelected(date: Date)
    }
}
