/*
 * Click listener that clears the layout's error on every click when collapseOnClick is true, and
 * otherwise does nothing.
 */
package com.valraren.tda.landetec.ui.views

import android.view.View

class ValidatableLayoutClickListener(
    private val collapseOnClick: Boolean,
    private val textInputLayout: ValidatableTextInputLayout
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (collapseOnClick) textInputLayout.clearError()
    }
}
