/*
 * A single Observer class serves three LiveData streams of the seats fragment, and the kind passed
 * at construction selects the stream. Kind 0 is the screen state, kind 1 is the card list, and any
 * other value is the total price text. Each branch casts the untyped value to its stream's type,
 * so pairing a kind with the wrong stream throws ClassCastException.
 */
package com.valraren.tda.components.jalbelia.seats.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.footer.HolidayFooterConfig
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel

class HolidaySeatsObserver(
    private val fragment: HolidaySeatsFragment,
    private val kind: Int,
): Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val value : UiState = value as UiState
                // whenState dispatches to the error, loading, data and dismiss handlers. Loading
                // goes to fragment.onLoading.
                value.whenState(
                    ErrorAction(fragment),
                    fragment::onLoading,
                    DisplayDataAction(fragment),
                    DismissAction(fragment)
                )
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val value : List<BaseJalbeLiaSectionCardUiModel> = value as List<BaseJalbeLiaSectionCardUiModel>
                // The new card list is handed to the adapter, which updates the grid.
                fragment.adapter.submitList(value)
            }

            else -> {
                val value : String = value as String
                // The price is shown only if a behavior of exactly FooterBehavior class was added.
                // Otherwise the value is dropped.
                fragment.behaviors.behaviors
                    .firstOrNull { it.javaClass == FooterBehavior::class.java }
                    ?.let {
                        it as FooterBehavior
                        val ctaPrefix = fragment.stringProvider.getString(R.string.holidays_seats_confirm_cta)
                        // The footer receives the price text, the confirm prefix and a
                        // ReloadAction for the fragment.
                        it.bindConfig(
                            HolidayFooterConfig(
                                value,
                                ctaPrefix,
                                ReloadAction(fragment)
                            )
                        )
                    }
            }
        }
    }
}
