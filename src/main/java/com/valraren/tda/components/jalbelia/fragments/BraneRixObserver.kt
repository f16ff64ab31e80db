package com.valraren.tda.components.jalbelia.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.footer.PriceBreakdownFooterConfig
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import app.hotelcheckin.response.JalbeLiaUiModel

/**
 * Observer shared by the holiday configuration screen.
 * Mode 0 renders the configuration content and price footer; any other mode renders the screen state.
 */
class BraneRixObserver(
    val fragment: JalbeLiaFragment,
    val mode: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // The cast is unchecked, so a null value or any type other than
                // JalbeLiaUiModel throws here instead of being ignored.
                val uiModel = value as JalbeLiaUiModel
                fragment.adapter.submitList(uiModel.data)
                val priceFooter = uiModel.footer
                // Only a behavior of exactly the footer type is used
                val footerBehavior = fragment.behaviorRegistry.behaviors
                    .firstOrNull { it::class == FooterBehavior::class } as? FooterBehavior
                // With no matching behavior registered, the list is still updated but the footer
                // is silently left unchanged.
                footerBehavior?.bindConfig(
                    PriceBreakdownFooterConfig(
                        priceFooter.price,
                        priceFooter.priceBreakdownLabel,
                        priceFooter.personaliseHolidayLabel,
                        SummaryAndBookCta(fragment),
                        PriceBreakdownCta(fragment)
                    )
                )
            }
            else -> {
                // Any mode other than 0, including negatives, lands here, so the value must be a
                // non-null UiState or this cast throws.
                val state = value as UiState
                val errorHandler = ErrorStateHandler(fragment)
                val loadingHandler = LoadingStateHandler(fragment)
                val displayHandler = DisplayDataHandler(fragment)
                state.whenState(onError = errorHandler, onLoading = loadingHandler, onDisplayData = displayHandler)
            }
        }
    }
}
