/*
 * Turns LiveData changes into view updates for two summary fragments, with an integer choosing
 * what kind of value is expected. In ChangeDispatcher, kind 0 treats the value as a UiState:
 * loading toggles LoadingBehavior, and an error swaps the list for an error empty state. Any other
 * kind treats the value as ItineraryUiData, fills the toolbar title and the adapter, and then
 * shows the list. ChangeDispatcher2 hands a UiState to whenState with fresh handler objects, and
 * otherwise pushes ProductMappedData into the adapter, the carousel and the titles.
 */
package com.valraren.tda.components.solrotor.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.solrotor.mapper.models.ItineraryUiData
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.components.solrotor.uimodels.containers.ProductMappedData

internal class ChangeDispatcher(private val fragment: SolroTorFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val summaryFragment = fragment
                val state = value as UiState
                val companion = SolroTorFragment.Companion
                if (state is UiState.LoadingUiState) {
                    // Matches only a behavior whose runtime class is exactly LoadingBehavior, so a
                    // subclass would be skipped and the loading state left unchanged.
                    val loadingBehavior = summaryFragment.behaviors.items.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior
                    loadingBehavior?.setLoading(state.loadingState.isLoading, false)
                    // The empty state is hidden only when loading starts; a finished load leaves
                    // it as it was.
                    if (state.loadingState.isLoading) {
                        summaryFragment.behaviors.findBehavior<EmptyStateBehavior>()?.getEmptyStateView()?.hide()
                    }
                } else if (state is UiState.ErrorUiState) {
                    // On error the list is hidden and the empty state is filled from
                    // errorConfig.
                    summaryFragment.binding.baseRecyclerList.hide()
                    summaryFragment.behaviors.findBehavior<EmptyStateBehavior>()?.getEmptyStateView()?.bindConfig(summaryFragment.errorConfig)
                }
                return
            }
            else -> {
                val summaryFragment = fragment
                val data = value as ItineraryUiData?
                val companion = SolroTorFragment.Companion
                // A null value changes nothing, so the previous list and title stay on screen.
                if (data != null) {
                    run {
                        val toolbarBehavior = summaryFragment.behaviors.items.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior
                        toolbarBehavior?.setTitle(data.toolbarTitle)
                        summaryFragment.adapter.value.submitList(data.models)
                        // The list is shown after the new models are submitted, which undoes the
                        // hide done in the error branch.
                        summaryFragment.binding.baseRecyclerList.show()
                    }
                }
                return
            }
        }
    }
}

class ChangeDispatcher2(
    val fragment: SolroTorFragment2,
    val type: Int,
) : Observer<Any> {
    override fun onChanged(value: Any) {
        // 0 handles UI state updates, any other type handles mapped product data
        when (type) {
            0 -> {
                val state = value as UiState
                val onLoading = LoadingReference(fragment)
                val onError = ErrorHandler(fragment)
                state.whenState(onError = onError, onLoading = onLoading, onDisplayData = DisplayDataReference(fragment))
            }
            else -> {
                // Any non-zero type must receive ProductMappedData, or the cast throws
                // ClassCastException.
                val data = value as ProductMappedData
                fragment.adapter.submitList(data.list)
                fragment.setCarousel(data.carouselImages)
                fragment.setTitles(data.title, data.subTitle)
            }
        }
    }
}
