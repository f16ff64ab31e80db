/*
 * Builds a date field from the date_picker_input layout. Init looks up the edit text inside it and
 * wraps that and the root TextInputLayout in a TextInputBinding3. The edit text becomes
 * departureDateView, and setHintLabel writes to the binding's helperLayout.
 */
package com.valraren.tda.landetec.ui.views.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings
import app.ui.binding3.TextInputBinding3
import app.datepicker2.AbstractDepartureDateView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.R

internal class DateInputPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AbstractDepartureDateView(context, attrs) {

    private val binding: TextInputBinding3
    init {
        val dateInputPicker: View = LayoutInflater.from(context)
            .inflate(R.layout.date_picker_input, this, false)
        this.addView(dateInputPicker)
        // If the layout has no date_edit_text, this throws a NullPointerException naming the
        // resource, so construction stops here instead of leaving departureDateView unset.
        val dateEditText = ViewBindings.findChildViewById<TextInputEditText>(dateInputPicker, R.id.date_edit_text)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(dateInputPicker.resources.getResourceName(R.id.date_edit_text))
            )
        // The inflated root is the input layout itself
        val inputLayout = dateInputPicker as TextInputLayout
        binding = TextInputBinding3(inputLayout, dateEditText, inputLayout)
        departureDateView = binding.inputField
    }
    override fun setHintLabel(hint: String) {
        binding.helperLayout.hint = hint
    }
}
