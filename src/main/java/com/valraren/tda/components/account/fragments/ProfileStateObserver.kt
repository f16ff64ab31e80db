/*
 * Feeds profile list updates into ProfileEmergencyContactFragment, choosing by the kind given at
 * construction. Kind 0 casts the value to a list and submits it to the fragment's adapter; the
 * element cast is unchecked, so a wrong element type is not caught here. Any other kind treats the
 * value as a UiState and routes it through whenState with three list handlers.
 */
package com.valraren.tda.components.account.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState

class ProfileStateObserver(
    private val fragment: ProfileEmergencyContactFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val pairs = value as List<*>
                @Suppress("UNCHECKED_CAST")
                fragment.adapter.submitList(pairs as List<BaseViewModel>)
            }
            else -> {
                val state = value as UiState
                state.whenState(
                    ListErrorStateHandler(fragment),
                    ListLoadingToggleReference(fragment),
                    ListDisplayDataReference(fragment)
                )
            }
        }
    }
}
