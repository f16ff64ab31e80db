/*
 * Supplies ShortlistTabsViewModel with a SavedStateHandle bound to the given registry owner. The
 * index written to that handle can then be restored with the owner's saved state.
 */
package com.valraren.tda.components.shortlist.viewmodel.tabs

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.components.shortlist.fragments.ShortListFragmentExtras
import com.valraren.tda.core.di.resources.ResourceHolder

class ShortlistTabsViewModelFactory(
    private val extras: ShortListFragmentExtras?,
    saveStated: SavedStateRegistryOwner,
) :
    AbstractSavedStateViewModelFactory(saveStated, null) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // True for ShortlistTabsViewModel or its supertypes; the handle passed in comes from the
        // owner's registry.
        if (modelClass.isAssignableFrom(ShortlistTabsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ShortlistTabsViewModel(
                stringProvider = ResourceHolder.getStringProvider(),
                extras = extras,
                savedStateHandle = handle
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
