/*
 * Routes the register view model's two LiveData streams into the fragment, picking the handling
 * from the mode given at construction. Mode 0 expects a list of field models and submits it to the
 * form adapter. Every other mode expects a UiState and splits it into error, loading, display and
 * dismiss handlers. A value of the wrong type throws on the cast.
 */
package com.valraren.tda.components.auth.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

class RegisterObserver(
    private val fragment: RegisterFragment,
    private val mode: Int,
) : Observer<Any?> {
    override fun onChanged(state: Any?) {
        // Mode 0 receives the form fields, any other mode the screen state.
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val fields = state as List<BaseViewModel>
                fragment.adapterLazy.value.submitList(fields)
            }

            else -> {
                (state as UiState).whenState(
                    onError = ShowErrorFunction(fragment),
                    onLoading = ToggleLoadingFunction(fragment),
                    onDisplayData = DisplayDataReference(fragment),
                    onDismiss = DismissDialogAction(fragment),
                )
            }
        }
    }
}
