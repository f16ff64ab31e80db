/*
 * Handles one stream of SolroTorDetailFragment per instance, with type choosing the handling. Type
 * 0 applies a minimum deposit with animation. Type 1 toggles loading and submits the view model's
 * items on content state. Any other type opens the filter with the PRICE_BREAKDOWN caller when the
 * event is CtaRouteSingleton.
 */
package com.valraren.tda.components.jalbelia.summary.fragments

import app.cta.CtaAction
import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.components.jalbelia.summary.uimodels.JalbeLiaDiscountCaller
import app.hotelcheckin.response.MinimumDepositUIModel
import app.route.cta.CtaRouteSingleton

class SolroTorObserver<T>(
    private val context: SolroTorDetailFragment,
    private val type: Int
) : Observer<T?> {

    override fun onChanged(event: T?) {
        when (type) {
            0 -> {
                // The casts are unchecked against T: for types 0 and 1, a null event or one of the
                // wrong type throws.
                val minimumDeposit = event as MinimumDepositUIModel
                context.updateMinimumDeposit(minimumDeposit, true)
            }
            1 -> {
                val state = event as UiState
                when (state) {
                    is UiState.ContentUiState -> {
                        context.showLoading(false)
                        // The list is taken from viewModel.items, not from the state object;
                        // states other than content and loading leave the loading indicator
                        // unchanged.
                        context.adapter.submitList(context.viewModel.items)
                    }
                    is UiState.LoadingUiState -> context.showLoading(true)
                    else -> {
                        // do nothing
                    }
                }
            }
            else -> if (event as CtaAction? == CtaRouteSingleton) {
                // Reached only when the event is CtaRouteSingleton; a null event passes the
                // nullable cast and, like any other action, does nothing.
                context.viewModel.navigator.openFilter(
                    JalbeLiaDiscountCaller.PRICE_BREAKDOWN.rawValue
                )
            }
        }
    }
}
