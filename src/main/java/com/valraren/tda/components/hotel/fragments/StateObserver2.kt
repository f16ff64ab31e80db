/*
 * Acts on a HeaderTabsFragment. Kind 0 forwards UiState errors and loading to ErrorStateHandler
 * and LoadingStateFunction, both bound to the owner. Any other kind sets the destination guides
 * header with a carousel, stores the tab map in the owner's tabContents and rebinds the owner's
 * TabsBehavior.
 */
package com.valraren.tda.components.hotel.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.R
import com.valraren.tda.components.guides.uimodels.destination.containers.TabContentMappedData
import com.valraren.tda.components.guides.utils.mapContents
import com.valraren.tda.landetec.base.fragments.behaviors.TabsBehavior
import com.valraren.tda.landetec.ui.viewmodels.TabUiModel
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState

/**
 * One observer serves two streams, chosen by kind. A kind of 0 expects a UiState; any other kind
 * expects the map of hotel tabs to their contents.
 */
internal class StateObserver2(
    private val owner: HeaderTabsFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // With kind 0, a value that is not a UiState, including null, fails this cast with
                // an exception.
                val state = value as UiState
                state.whenState(
                    onError = ErrorStateHandler(owner),
                    onLoading = LoadingStateFunction(owner)
                )
            }
            else -> {
                // Generic types are erased at runtime, so this cast checks only that the value is
                // a Map. A null value fails here.
                val guideTabs = value as Map<TabUiModel, TabContentMappedData?>
                owner.configureHeaderBehavior(
                    owner.stringProvider.getString(R.string.menu_label_destination_guides_title),
                    hasCarousel = true
                )
                owner.tabContents = guideTabs
                val tabsBehavior =
                    owner.behaviors.behaviors.firstOrNull { behavior ->
                        behavior::class == TabsBehavior::class
                    } as? TabsBehavior
                // Without a behavior of exactly the TabsBehavior class, the header and tabContents
                // are still updated but no tabs are bound.
                tabsBehavior?.let { behavior ->
                    behavior.tabModels =
                        guideTabs.mapContents()
                    // bindTabs receives the same mapped list that was just stored on the behavior.
                    behavior.bindTabs(behavior.tabModels, owner)
                }
            }
        }
    }
}
