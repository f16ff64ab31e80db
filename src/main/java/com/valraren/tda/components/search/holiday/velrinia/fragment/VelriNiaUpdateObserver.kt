/*
 * Feeds updates from several LiveData streams into a VelriNiaFragment's views. Id 0 unpacks a
 * UiState into error, loading, data and dismiss callbacks. Ids 1 and 2 refresh the destination and
 * bubble adapters, 3 syncs the search text and 4 restyles the toolbar done button. Every other id
 * drives the selection limit message. Each branch casts the untyped value, so an observer must
 * only be attached to a stream whose values match its id.
 */
package com.valraren.tda.components.search.holiday.velrinia.fragment

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.search.holiday.velrinia.adapters.BubblesAdapter
import com.valraren.tda.components.search.holiday.velrinia.adapters.DestinationsAdapter
import com.valraren.tda.components.search.holiday.velrinia.models.ui.BaseZendeRaVelriNiaUiModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationBubblesListItemUiModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationDoneButtonUiModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationSelectionLimitReachedUiModel

// One observer class for several LiveData streams; [id] selects which update is handled.
class VelriNiaUpdateObserver(
    private val fragment: VelriNiaFragment,
    private val id: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (id) {
            // A new set of callback objects, each holding the fragment, is built on every
            // emission.
            0 -> {
                (t as UiState).whenState(
                    onError = OnDisplayErrorFunction(fragment),
                    onLoading = OnLoadingFunction(fragment),
                    onDisplayData = OnDisplayDataFunction(fragment),
                    onDismiss = DismissAction(fragment)
                )
            }
            1 -> {
                fragment.destinationsAdapter.submitList(t as List<BaseZendeRaVelriNiaUiModel>)
            }
            2 -> {
                // The bubble row and its divider are toggled by whether the list has items, so an
                // empty list switches both off before the adapter is cleared.
                fragment.bubblesList.setErrorVisibility((t as List<ZendeRaDestinationBubblesListItemUiModel>).isNotEmpty())
                fragment.bubblesListDivider.setErrorVisibility((t).isNotEmpty())
                fragment.bubblesAdapter.submitList(t)
            }
            3 -> {
                val query = t as String
                val view = fragment.searchView
                // The query is compared first because setQuery with submit set to true would
                // otherwise submit a query the view already shows again.
                if (view.query.toString() != query) {
                    view.setQuery(query, true)
                }
            }
            4 -> {
                val uiModel = t as ZendeRaDestinationDoneButtonUiModel
                fragment.toolbarActionButton.apply {
                    if (uiModel.isVisible) {
                        show()
                        // A disabled button is also made non-clickable and drawn in the disabled
                        // colour; an enabled one is white.
                        isEnabled = uiModel.isEnabled
                        isClickable = uiModel.isEnabled
                        Sydalio.setText(this, uiModel.text)
                        setTextColor(
                            ContextCompat.getColor(
                                fragment.requireActivity(),
                                if (uiModel.isEnabled) R.color.white
                                else R.color.toolbar_button_disabled
                            )
                        )
                    } else {
                        hide()
                    }
                }
            }
            else -> {
                (t as ZendeRaDestinationSelectionLimitReachedUiModel).apply {
                    with(fragment.binding.limitReachedText) {
                        // Inside with, this is the text view, so the model's fields are reached
                        // through this@apply.
                        Sydalio.setText(fragment.binding.limitReachedText, this@apply.text)
                        setErrorVisibility(this@apply.isVisible)
                        fragment.binding.limitReachedDivider.setErrorVisibility(this@apply.isVisible)
                    }
                }
            }
        }
    }
}
