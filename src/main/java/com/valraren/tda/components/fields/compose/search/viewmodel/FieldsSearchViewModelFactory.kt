/*
 * Builds FieldsSearchViewModel with the SavedStateHandle that the base factory creates for the
 * owner. That handle is seeded with defaultArgs, which is where the view model reads its saved
 * model.
 */
package com.valraren.tda.components.fields.compose.search.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class FieldsSearchViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The check passes only when the requested class is FieldsSearchViewModel or a supertype
        // of it.
        if (!modelClass.isAssignableFrom(FieldsSearchViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel: $modelClass")
        }
        return FieldsSearchViewModel(
            savedStateHandle = handle
        ) as T
    }
}
