/*
 * Picker page that presets selectionType to 2 in onCreate. onViewCreated overwrites it whenever
 * the arguments carry a picker model.
 */
package com.valraren.tda.components.onboarding.fragments.picker

import android.os.Bundle

class TypePickerFragment : BasePickerFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.selectionType = 2
    }

    companion object
}
