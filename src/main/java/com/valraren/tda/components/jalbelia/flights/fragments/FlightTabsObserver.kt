/*
 * Routes LiveData values to the fragment by an integer code. Code 0 treats the value as the price
 * text and binds the footer, whose button reloads the view model. Code 1 treats it as a UiState
 * and dispatches to four fragment references. Any other code treats it as a card and sets it on
 * the pager adapter. The fragment uses 1 for state, 0 for price text and 2 for the card.
 */
package com.valraren.tda.components.jalbelia.flights.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.footer.HolidayFooterConfig
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState

class FlightTabsObserver(
    private val fragment: FlightTabsDialogFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val text = value as String
                fragment.behaviors.items
                    .firstOrNull { it::class.java == FooterBehavior::class.java }?.let {
                        (it as FooterBehavior).bindConfig(
                            HolidayFooterConfig(
                                bottomContent = text,
                                ctaText = "SAVE AND CONTINUE",
                                bookCtaListener = ResetViewModelAction(fragment)
                            )
                        )
                    }
            }
            1 -> {
                val uiState = value as UiState
                uiState.whenState(
                    OnDisplayErrorReference(fragment),
                    OnLoadingReference(fragment),
                    OnDisplayDataReference(fragment),
                    DismissReference(fragment))
            }
            else -> {
                // A value of a different type, or null, makes this cast throw.
                value as BaseJalbeLiaSectionCardUiModel
                fragment.pagerAdapter.selectedCard = value
            }
        }
    }
}
