/*
 * Routes values from the fragment's LiveData streams into its adapter or its state handlers, with
 * one observer class reused for every stream and the constructor's type choosing the branch.
 * Values are cast without checks, so each instance must be registered only on the stream that
 * matches its type.
 */
package com.valraren.tda.components.jalbelia.flights.fragments

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState

/**
 * Shared observer for the fragment's LiveData streams; [type] selects the stream:
 * 0 = paged flight list, 1 = screen state, anything else = refresh of the list items.
 */
class FlightsListObserver(
    private val fragment: FlightsSingleTabFragment,
    private val type: Int,
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                fragment.adapter.submitList(t as PagedList<BaseJalbeLiaSectionCardUiModel>)
            }
            1 -> {
                val state = t as UiState
                // A new set of action objects is built on each emission, and each holds the
                // fragment.
                state.whenState(
                    onDisplayData = OnDisplayDataAction(fragment),
                    onLoading = OnLoadingAction(fragment),
                    onPaginationLoading = ButtonStateAction(fragment),
                    onError = OnDisplayErrorAction(fragment),
                    onDismiss = DismissParentAction(fragment),
                )
            }
            else -> {
                // Rebinds every visible row without diffing, because this stream carries no item
                // data and the emitted value is ignored.
                with(fragment) {
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
