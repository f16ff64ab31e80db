/*
 * Picker page that calls the parent listener's onCancel right after each user selection is
 * recorded.
 */
package com.valraren.tda.components.onboarding.fragments.picker

class ItemPickerFragment : BasePickerFragment() {

    override fun onPickerItemSelected(selectedId: Int) {
        super.onPickerItemSelected(selectedId)
        parentListener?.onCancel()
    }

    companion object
}
