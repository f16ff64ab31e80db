/*
 * TextInputLayout that checks its text against a TextValidationModel. setValidationModel or
 * applyValidationModel stores the model, limits input length and installs click and focus
 * listeners, and validate then shows or clears the model's error. The model must be set before
 * validate or isInputValid runs, or the lateinit access throws.
 */
package com.valraren.tda.landetec.ui.views

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.textfield.TextInputLayout
import app.marker.Validatable
import com.valraren.tda.landetec.extensions.shake
import com.valraren.tda.landetec.ui.validation.TextValidationModel

@StabilityInferred(parameters = 0)
class ValidatableTextInputLayout(context: Context, attrs: AttributeSet?) :
    TextInputLayout(context, attrs), Validatable {

    companion object {

        const val STABLE = 0

        @JvmOverloads
        @JvmStatic
        fun ValidatableTextInputLayout.applyValidationModel(
            validationModel: TextValidationModel,
            hasClickListener: Boolean = true
        ) {
            this.textValidationModel = validationModel
            // Passing false to setFocusListener means this path installs no focus listener.
            setMaxInputLength(validationModel.maxLength)
            setClickListener(hasClickListener)
            setFocusListener(false)
        }
    }

    lateinit var textValidationModel: TextValidationModel

    private fun setMaxInputLength(maxLength: Int) {
        // -1 means no limit and clears every filter, while 10 gives a 10-character LengthFilter
        // that replaces any existing filters.
        if (maxLength != -1) {
            editText?.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        } else {
            editText?.filters = emptyArray()
        }
    }

    fun setValidationModel(validationModel: TextValidationModel) {
        this.textValidationModel = validationModel
        setMaxInputLength(validationModel.maxLength)
        setClickListener(true)
        setFocusListener(true)
    }

    fun clearError() {
        if (error != null) {
            error = null
        }
    }

    /**
     * The listeners are dropped on detach and are only set again by another setValidationModel or
     * applyValidationModel call.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        editText?.setOnClickListener(null)
        editText?.onFocusChangeListener = null
    }

    override fun validate(): Boolean {
        val inputValid = isInputValid()
        if (inputValid) {
            clearError()
        } else {
            error = textValidationModel.errorMessage
            shake()
        }
        return inputValid
    }

    private fun setClickListener(hasClickListener: Boolean) {
        editText?.setOnClickListener(ValidatableLayoutClickListener(hasClickListener, this))
    }

    private fun setFocusListener(hasClickListener: Boolean) {
        if (hasClickListener) {
            editText?.onFocusChangeListener = FocusChangeDispatcher(this, 1)
        }
    }

    fun isInputValid(): Boolean {
        // The text is trimmed before checking, so "  ab " is checked as "ab", and with no EditText
        // an empty string is checked.
        return textValidationModel.isValid(editText?.text?.trim()?.toString() ?: "")
    }
}
