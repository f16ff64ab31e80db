/*
 * Builds NavigationViewModel for a ViewModelProvider, giving every instance it creates the same
 * interactor and card source. Requests for any other class throw IllegalArgumentException.
 */
package com.valraren.tda.components.navigation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import braze.ContentCardSource
import com.valraren.tda.components.contentcards.interactors.ContentCardInteractor

class NavigationViewModelFactory(
    private val contentCardInteractor: ContentCardInteractor,
    private val brazeContentCardObserver: ContentCardSource
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, and the unchecked
        // cast to T holds in that case too.
        if (modelClass.isAssignableFrom(NavigationViewModel::class.java)) {
            return NavigationViewModel(
                contentCardInteractor,
                brazeContentCardObserver
            ) as T
        } else {
            throw IllegalArgumentException("Unexpected ViewModel class")
        }
    }
}
