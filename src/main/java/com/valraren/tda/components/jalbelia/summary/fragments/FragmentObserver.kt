/*
 * One observer class serves three of SummaryFragment's streams, chosen by kind. Kind 0 binds the
 * minimum deposit panel with animation. Kind 1 sends a UiState to the error, loading, data and
 * navigate-back handlers. Any other kind opens the discount filter only for CtaRouteSingleton.
 */
package com.valraren.tda.components.jalbelia.summary.fragments

import androidx.lifecycle.Observer
import app.cta.CtaAction
import app.hotelcheckin.response.MinimumDepositUIModel
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.components.jalbelia.summary.uimodels.JalbeLiaDiscountCaller
import app.route.cta.CtaRouteSingleton

class FragmentObserver(
    private val fragment: SummaryFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) = when (kind) {
        // Kind must match the stream's value type, or the cast throws ClassCastException.
        0 -> fragment.bindSummary(value as MinimumDepositUIModel, true)
        1 -> (value as UiState).whenState(
            ErrorAction(fragment),
            fragment::onLoading,
            DisplayDataAction(fragment),
            NavigateBackAction(fragment)
        )
        else -> {
            if (value as CtaAction? == CtaRouteSingleton) {
                fragment.viewModel.navigator.openFilter(JalbeLiaDiscountCaller.SUMMARY.rawValue)
            } else {
                // Null or any other action does nothing.
                Unit
            }
        }
    }
}
