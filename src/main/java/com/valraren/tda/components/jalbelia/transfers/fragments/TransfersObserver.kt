/*
 * Routes LiveData values from the transfers view model into the fragment, choosing the handling by
 * the kind given at construction. Card lists go to the adapter, and UI state is dispatched to
 * handler objects. Price text rebuilds the footer config with a confirm label and a ResetCallback.
 */
package com.valraren.tda.components.jalbelia.transfers.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.footer.HolidayFooterConfig
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

// kind: 0 = card list, 1 = screen state, anything else = total price text for the footer
class TransfersObserver(val fragment: HolidayTransfersFragment, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (this.kind) {
            0 -> {
                // A null list is passed to submitList as it is.
                val cards = value as List<BaseJalbeLiaSectionCardUiModel>?
                this.fragment.adapter.submitList(cards)
            }
            1 -> {
                val state = value as UiState
                // New handler objects, each holding the fragment, are built for every state value.
                val loadingHandler = LoadingHandler(this.fragment)
                state.whenState(
                    onError = ErrorHandler(this.fragment),
                    onLoading = loadingHandler,
                    onDisplayData = DisplayDataHandler(this.fragment),
                    onDismiss = DismissHandler(this.fragment)
                )
            }
            else -> {
                // A value that is not a non-null String makes this cast throw.
                val priceText = value as String
                val footerContainer = this.fragment.behaviors.behaviors
                    .firstOrNull { it::class == FooterBehavior::class } as? FooterBehavior
                // If the dialog has no behavior of exactly class FooterBehavior, the price text is
                // not shown.
                footerContainer?.bindConfig(
                    HolidayFooterConfig(
                        priceText,
                        this.fragment.getStringProvider().getString(R.string.holidays_transfer_confirm_cta),
                        ResetCallback(this.fragment),
                    ),
                )
            }
        }
    }

}
