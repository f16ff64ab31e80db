/*
 * Observer whose kind, fixed at construction, decides how a LiveData value is handled for the
 * luggage fragment. Kind 0 dispatches a UiState to error, loading, data and dismiss callbacks,
 * kind 1 submits a list to the fragment's adapter, and any other kind treats the value as a footer
 * price label. A value of the wrong type makes the matching cast throw.
 */
package com.valraren.tda.components.jalbelia.luggage.fragments

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import androidx.lifecycle.Observer
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.footer.HolidayFooterConfig
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState

class LuggageStateObserver(
    private val owner: BraneRixLuggageFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(kind) {
            0 ->  (value as UiState)
                .whenState(
                    OnErrorReference(owner),
                    LoadingCallback(owner),
                    DisplayDataCallback(owner),
                    DismissAction(owner)
                )
            1 ->  owner.adapter.submitList(value as List<BaseViewModel>)
            else ->  {
                // The footer config pairs this label with the confirm CTA text and a ReloadAction
                // on the owner.
                val priceLabel = value as String
                (owner.behaviors.items.firstOrNull { it::class == FooterBehavior::class } as? FooterBehavior)?.apply {
                    bindConfig(
                        HolidayFooterConfig(
                            priceLabel,
                            owner.stringProvider.getString(R.string.holidays_luggage_confirm_cta),
                            ReloadAction(owner)
                        )
                    )
                }
            }
        }
    }
}
