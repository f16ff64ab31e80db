/*
 * Binds a date field by setting the hint and building calendar constraints from the model's
 * available dates. It creates a material date picker with those constraints and attaches it to the
 * text input through the input handler, together with the current selection. A picked date is
 * written back into the model bound last, marked valid, and the error display is refreshed. The
 * date utilities are resolved lazily on the first bind and reused by this holder.
 */
package com.valraren.tda.components.fields.holders

import android.view.View
import com.google.android.material.datepicker.CalendarConstraints
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.updateInputError
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.views.datepicker.material.MaterialDatePickerFactory
import com.valraren.tda.landetec.ui.views.datepicker.material.MaterialDatePickerInputHandler
import com.valraren.tda.landetec.ui.views.datepicker.material.validators.DateRangeValidator
import com.valraren.tda.components.fields.models.DateFieldUIModel
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.utils.date.DateServiceLocator
import ui.datepicker.DatePickerConfig
import app.ui.binding3.InputBinding
import java.util.Date

/**
 * DateFieldViewHolder holds the nodes of a date field. It also assigns
 * the real model to the DateFieldUIModel ([dateFieldUIModel]).
 *
 * @param view the [View]
 */
class DateFieldViewHolder(view: View) : BaseViewHolder<Any>(view) {
    private val binding = InputBinding.bind(view)
    private val dateUtilsLazy = lazy {
        DateUtilsHolder(DateServiceLocator.getDateService())
    }
    /**
     * This is set on each bind and read by the picker callback, so the callback updates the model
     * bound most recently.
     */
    private lateinit var dateFieldUIModel: DateFieldUIModel

    override fun onBindPosition(model: Any, listener: Listener?, position: Int) {
        val dateFieldUIModel = model as DateFieldUIModel
        refreshPosition()
        this.dateFieldUIModel = dateFieldUIModel

        binding.textInputLayout.hint = dateFieldUIModel.title
        val dateUtils = dateUtilsLazy.value
        val availableDates = dateFieldUIModel.availableDates
        val constraints = CalendarConstraints.Builder().apply {
            // With no available dates the builder keeps its defaults, so the picker gets no range
            // and no validator.
            if (!availableDates.isNullOrEmpty()) {
                // The first and last entries bound the calendar and the first entry sets the
                // opening month, so the list needs ascending order. Each value is cut to the start
                // of its day. For example, entries at 14:00 on day 3 and 09:00 on day 5 give a
                // range from midnight of day 3 to midnight of day 5.
                var min =
                    dateUtils.dateUtils.startOfDay(availableDates.first()).time
                var open =
                    dateUtils.dateUtils.startOfDay(availableDates.first()).time
                var max =
                    dateUtils.dateUtils.startOfDay(availableDates.last()).time
                val validDays = availableDates.map {
                    dateUtils.dateUtils.startOfDay(it).time
                }
                setValidator(DateRangeValidator(validDays))
                setOpenAt(open)
                setStart(min)
                setEnd(max)
            }
        }.build()
        val materialDatePicker = MaterialDatePickerFactory.createPicker(
            DatePickerConfig(
                calendarConstraints = constraints
            )
        )
        inputHandler.attachPicker(materialDatePicker, dateFieldUIModel.selectedDate)
        binding.textInputLayout.updateInputError(dateFieldUIModel)
    }

    /**
     * This is initialised at construction, after binding, because it reads binding's edit text. It
     * must therefore stay declared below binding.
     */
    private val inputHandler = MaterialDatePickerInputHandler(
        binding.textInputEditText,
        DateServiceLocator.getDateService(),
        contextProvider = ContextHolder.getContextProvider(),
        object : MaterialDatePickerInputHandler.DateSelectedListener {
            override fun onDateSelected(date: Date) {
                dateFieldUIModel.selectedDate = date
                dateFieldUIModel.isInputValid = true
                binding.textInputLayout.updateInputError(dateFieldUIModel)
            }
        }
    )

    override fun bindPosition(position: Int) {
        binding.textInputLayout.setContentDescriptionIndexed(
            R.string.input_field_label,
            position
        )
        binding.textInputEditText.setContentDescriptionIndexed(
            R.string.date_input_field,
            position
        )
    }
}

// The views under the names of their ids (InputBinding looks them up by these ids).
private val InputBinding.textInputEditText get() = input
private val InputBinding.textInputLayout get() = layout
