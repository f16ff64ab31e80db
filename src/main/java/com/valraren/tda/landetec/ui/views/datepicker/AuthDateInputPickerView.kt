/*
 * Builds a date field from the authentication text-input layout, giving its text field to the base
 * class as departureDateView and sending hints to the surrounding input layout.
 */
package com.valraren.tda.landetec.ui.views.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import viewbinding.TextInputBinding
import app.datepicker2.AbstractDepartureDateView
import com.valraren.tda.R

internal class AuthDateInputPickerView
constructor (context: Context, attrs: AttributeSet?) :
    AbstractDepartureDateView(context, attrs, 0) {

    private val binding: TextInputBinding
    init {
        // attachToRoot is false and the view is added on the next line, so the binding is built on
        // the inflated root rather than on this view.
        val dateInputPicker: View = LayoutInflater.from(context)
            .inflate(R.layout.authentication_viewholder_auth_edit_text_input, this, false)
        this.addView(dateInputPicker)
        binding = TextInputBinding.bind(dateInputPicker)
        departureDateView = binding.authenticationTextName
    }

    override fun setHintLabel(hint: String) {
        binding.authenticationTextInputLayout.hint = hint
    }
}
