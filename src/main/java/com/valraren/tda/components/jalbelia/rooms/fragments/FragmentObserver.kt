/*
 * Routes the rooms dialog's LiveData updates to one target, chosen by the type given at
 * construction: the price goes to the footer, the screen state to its handlers and card lists to
 * the adapter.
 */
package com.valraren.tda.components.jalbelia.rooms.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.footer.HolidayFooterConfig
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel

// Observer of the rooms dialog: 0 observes the total price, 1 the screen state, any other the cards
internal class FragmentObserver(private val fragment: RoomsDialogFragment, private val type: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            // Because of the safe call, the price argument is evaluated only when a FooterBehavior
            // is found; a null price then fails the non-null assertion.
            0 -> {
                val totalPrice = value as String?
                (fragment.behaviors.behaviors.firstOrNull { it::class == FooterBehavior::class } as? FooterBehavior)
                    ?.bindConfig(
                        HolidayFooterConfig(
                            totalPrice!!,
                            ctaText = "SAVE AND CONTINUE",
                            bookCtaListener = ResetStateAction(fragment)
                        )
                    )
            }
            // Each state branch gets a fresh handler bound to the fragment.
            1 -> (value as UiState).whenState(
                onError = ErrorHandler(fragment),
                onLoading = LoadingObserver(fragment),
                onDisplayData = DisplayDataHandler(fragment),
                onDismiss = DismissAction2(fragment)
            )
            else -> {
                // Any type besides 0 and 1 lands here, so the list cast is unchecked and a null
                // list is passed on as is.
                @Suppress("UNCHECKED_CAST")
                fragment.adapter.submitList(value as List<BaseJalbeLiaSectionCardUiModel>?)
            }
        }
    }
}
