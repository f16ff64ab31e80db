/*
 * Turns each callback of the airport streams into a state change on DorveVanViewModel, with the
 * consumerType set at construction choosing the reaction. The view model passes 0, 1 and 2 for the
 * startup load's subscribe, success and error. AirportObserver passes 3 and 4 for each search's
 * success and error.
 */
package app.dorvevan

import app.flightsearch.FlightSearchRawContent
import app.flightsearch.FlightSearchUiModel
import functions.ActionConsumer
import com.valraren.tda.landetec.base.state.clearState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.base.state.setError
import com.valraren.tda.landetec.base.state.setLoading

internal class AirportConsumer(
    private val viewModel: DorveVanViewModel,
    private val consumerType: Int
) : ActionConsumer<Any?> {

    override fun accept(t: Any?) {
        when (consumerType) {
            0 -> {
                viewModel.uiState.setLoading()
            }
            1 -> {
                viewModel.airports.value = t as List<FlightSearchRawContent>
            }
            2 -> {
                viewModel.uiState.setError(ErrorState.GeneralError(t as Throwable))
            }
            3 -> {
                t as List<FlightSearchUiModel>
                if (t.isEmpty()) {
                    // An empty result is a general error when no query is set, but a DataError
                    // when a non-empty query matched nothing.
                    if (viewModel.query.value.isNullOrEmpty()) {
                        viewModel.uiState.setError(ErrorState.GeneralError(Throwable("List of airport should not be empty when query is Empty")))
                    } else {
                        viewModel.uiState.setError(ErrorState.DataError(null))
                    }
                } else {
                    viewModel.airportList.value = t
                    viewModel.uiState.clearState()
                }
            }
            else -> {
                // Any type above 3, such as 4, reports t as a GeneralError in the same way as type
                // 2.
                viewModel.uiState.setError(ErrorState.GeneralError(t as Throwable))
            }
        }
    }
}
