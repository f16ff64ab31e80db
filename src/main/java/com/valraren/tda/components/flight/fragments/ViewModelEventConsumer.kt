/*
 * Applies results to the view model according to the action code: 0 starts check-in, 1 applies the
 * loaded tabs, and any other code shows an error.
 */
package com.valraren.tda.components.flight.fragments

import functions.ActionConsumer
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import com.valraren.tda.components.flight.adapter.FlightTabModel

class ViewModelEventConsumer(
    private val viewModel: FlightDeeplinkViewModel,
    private val action: Int
) : ActionConsumer<Any> {

    override fun accept(response: Any?) {

        when (action) {
            0 -> {
                // The response is ignored here, and a null bookingRef is sent as an empty string.
                viewModel.interactor.performCheckIn(
                    viewModel.isDirect,
                    viewModel.bookingRef.orEmpty(),
                    viewModel.customerName
                ).subscribeCompletableWithScheduler(viewModel.schedulerProvider)
            }
            1 -> {
                // Expects a Pair of a tab list and a numeric index, and any other shape throws a
                // ClassCastException.
                val pair = response as Pair<*, *>
                val menuItems = pair.first as List<FlightTabModel>
                val selectedIndex = (pair.second as Number).toInt()
                viewModel.uiState.value = UiState.ContentUiState
                // A tab index saved by FlightTabSelectedListener wins over the incoming one; for
                // example, a saved 2 and an incoming 0 give 2.
                val previousIndex = viewModel.savedStateHandle.get<Int>("SELECTED_TAB_INDEX") ?: selectedIndex
                viewModel.menuItems.value = Pair(menuItems, previousIndex)
            }
            else -> {
                // Any other code expects a Throwable, and a null or non-Throwable response throws.
                viewModel.showError(response as Throwable)
            }
        }
    }
}
