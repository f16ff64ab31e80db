/*
 * Routes each LiveData value by type: 0 treats the value as a UiState and dispatches it to the
 * error and loading handlers, and any other number submits the value as a list to owner's adapter.
 */
package com.valraren.tda.components.guides.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState

class LiveDataObserver(
    private val owner: GuidesFragment,
    private val type: Int
): Observer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any) {
        when(type) {
            0 -> (value as UiState).whenState(
                onError = ErrorStateHandler(owner),
                onLoading = LoadingStateHandler(owner)
            )
            else -> owner.adapter.submitList(value as List<Nothing>)
        }
    }
}
