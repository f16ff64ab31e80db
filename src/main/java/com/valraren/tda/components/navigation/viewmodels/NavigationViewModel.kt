/*
 * Passes content cards from the navigation screen to the interactor on the view model's coroutine
 * scope. It also forwards refresh requests to the card source and shuts that source down when the
 * view model is cleared.
 */
package com.valraren.tda.components.navigation.viewmodels

import androidx.lifecycle.viewModelScope
import braze.ContentCardSource
import com.valraren.core.braze.ContentCard
import com.valraren.tda.components.contentcards.interactors.ContentCardInteractor
import kotlinx.coroutines.launch
import app.viewmodel.DisposableViewModel

class NavigationViewModel(
    private val contentCardInteractor: ContentCardInteractor,
    val brazeContentCardObserver: ContentCardSource
) : DisposableViewModel() {
    fun updateContentCards(contentCards: List<ContentCard>) {
        // Launched work is cancelled together with viewModelScope, so an update still running when
        // the view model is cleared may not finish.
        viewModelScope.launch {
            contentCardInteractor.updateContentCards(contentCards)
        }
    }

    /**
     * Requests the content cards again, so cards tied to the account follow account changes.
     */
    fun refresh() {
        brazeContentCardObserver.refresh()
    }

    override fun onCleared() {
        super.onCleared()
        brazeContentCardObserver.onDestroy()
    }
}
