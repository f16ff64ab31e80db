package com.valraren.tda.components.search.excursion.fragments

import android.view.View
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.utils.hideKeyboard

// Type 0 closes the date picker, any other type closes the search fragment after hiding the keyboard.
class ToolbarClickListener(
    private val fragment: BaseDialogFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The cast must match the type. Type 0 needs the date picker fragment; any other type
        // needs ExcursionSearchFragment2, or a ClassCastException is thrown.
        when (type) {
            0 -> (fragment as ExcursionSearchDatePickerDialogFragment).dismiss()
            else -> (fragment as ExcursionSearchFragment2).let {
                // The keyboard is hidden before dismissing, while the search view is still
                // attached.
                it.searchView.hideKeyboard()
                it.dismiss()
            }
        }
    }
}
