package com.valraren.tda.components.search.holiday.paxpicker.fragment

import android.view.View
import app.search.paxpicker2.PaxPickerPresenter

/**
 * onClick casts the fragment's presenter to PaxPickerPresenter, so any other presenter type throws
 * ClassCastException on confirm.
 */
class PaxPickerClickListener(
    private val fragment: PaxPickerFragment,
    private val action: Int
) : View.OnClickListener {

    // 0 closes the picker, any other action confirms the selection
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.dismiss()
            }
            else -> {
                // The submit is tracked first; validateAges then saves the party when it passes.
                fragment.fragmentPresenter.run {
                    resetSelection()
                    validateAges()
                }
            }
        }
    }
}
