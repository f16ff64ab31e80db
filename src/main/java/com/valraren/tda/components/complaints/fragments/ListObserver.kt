/*
 * Observer for the submitted complaints screen: mode 0 passes each list to the fragment's adapter,
 * and any other mode reads a UiState and hands only its error case to
 * SubmittedComplaintsStateHandler.
 */
package com.valraren.tda.components.complaints.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState

class ListObserver(
    val fragment: SubmittedComplaintsFragment,
    val mode: Int,
) : Observer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any) {
        when (mode) {

            0 -> {
                fragment.adapter.submitList(value as List<Nothing>)
            }

            else -> {
                (value as UiState).whenState(onError = SubmittedComplaintsStateHandler(fragment))
            }
        }
    }
}
