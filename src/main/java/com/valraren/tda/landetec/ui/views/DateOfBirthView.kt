/*
 * Shows a date-of-birth input: a header label and a text field inside a TextInputLayout, all from
 * TextInputBinding2, with the date chosen through a Material date picker. bind sets the header's
 * visibility and text and the field hint from a DateOfBirthViewConfig. It then builds a picker
 * opened on the mapped date and hands it to MaterialDatePickerInputHandler, from which getDOB
 * reads the selection back.
 */
package com.valraren.tda.landetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.sydalio.android.Sydalio
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.ui.views.datepicker.material.MaterialDatePickerFactory
import com.valraren.tda.landetec.ui.views.datepicker.material.MaterialDatePickerInputHandler
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.utils.date.DateServiceLocator
import app.ui.binding3.TextInputBinding2
import java.util.Date

@StabilityInferred(parameters = 0)
class DateOfBirthView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding =
        TextInputBinding2.inflate(LayoutInflater.from(context), this)

    private val stringProvider: StringProvider by lazy { ResourceBundleProviderAlt() as StringProvider }

    /**
     * This runs before dateInputHandler exists, but dobHeader and dobDate are getters over
     * binding, which is initialised earlier in declaration order, so they already resolve.
     */
    init {
        dobHeader.setContentDescriptionRes(R.string.edit_profile_dob_header)
        dobDate.setContentDescriptionRes(R.string.edit_profile_dob)
    }

    /**
     * Built once for the view around the field itself; each bind attaches a new picker to the same
     * handler.
     */
    private val dateInputHandler = MaterialDatePickerInputHandler(
        dobDate,
        DateServiceLocator.getDateService(),
        ContextHolder.getContextProvider(),
        null
    )

    private val dobDate: EditText
        get() = binding.inputField

    private val dobDateLayout: TextInputLayout
        get() = binding.inputLayout

    private val dobHeader: TextView
        get() = binding.label

    /**
     * Can be called repeatedly; each call builds a new picker from the given date, which may be
     * null.
     */
    fun bind(dobDate: Date?, config: DateOfBirthViewConfig, dateModelMapper: DateModelMapper) {
        dobHeader.setErrorVisibility(config.showHeader)
        Sydalio.setText(dobHeader, stringProvider.getString(config.headerId))
        dobDateLayout.hint = stringProvider.getString(config.dobHintId)

        val picker: MaterialDatePicker<Long> =
            MaterialDatePickerFactory.createPicker(dateModelMapper.toDateModel(dobDate))

        dateInputHandler.attachPicker(picker, dobDate)
    }

    /**
     * Returns whatever the handler holds as selectedDate, which may be null.
     */
    fun getDOB(): Date? {
        return dateInputHandler.selectedDate
    }
}
