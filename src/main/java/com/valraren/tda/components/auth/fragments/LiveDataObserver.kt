/*
 * One Observer class serves both LiveData streams of CustomerAccountLoginFragment, chosen by
 * observerType. With 0, each value is cast to the form's model list and submitted to the adapter.
 * Any other value is cast to UiState and routed through whenState to showError, toggleLoading,
 * displayData, or a dismissal of the parent manager's dialogs.
 */
package com.valraren.tda.components.auth.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import fragments.DialogDismisserFactory

internal class LiveDataObserver(
    private val fragment: CustomerAccountLoginFragment,
    private val observerType: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (observerType) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = t as List<BaseViewModel>
                fragment.adapter.submitList(list)
            }

            else -> {
                val state = t as UiState
                with(fragment) {
                    state.whenState(
                        ::showError,
                        ::toggleLoading,
                        ::displayData,
                        onDismiss = {
                            DialogDismisserFactory.createDialogDismisser(parentFragmentManager).dismissDialogs()
                        }
                    )
                }
            }
        }
    }
}
