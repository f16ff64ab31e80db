package com.valraren.tda.landetec.utils

import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout

object ViewErrorUtils {
    /**
     * Checks if the given view contains an error message.
     *
     * This utility function inspects the error of a `TextView` or a `TextInputLayout`
     * by checking its `error` property.
     *
     * @param view The view to check. It can be any `View`, but the logic specifically
     *             targets `TextView` and `TextInputLayout`.
     * @return `true` if the view is a `TextView` or `TextInputLayout` and contains
     *         a non-empty error message, otherwise `false`.
     */
    fun hasErrorText(view: View): Boolean {
        // TextInputLayout is not a TextView, so the branches never overlap. A null or empty error
        // counts as no error.
        return when(view){
            is TextView -> view.error?.isNotEmpty() == true
            is TextInputLayout -> view.error?.isNotEmpty() == true
            else -> false
        }
    }
}
