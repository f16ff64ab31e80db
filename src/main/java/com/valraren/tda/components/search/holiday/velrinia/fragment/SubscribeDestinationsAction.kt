/*
 * Starts a destinations search on the fragment's view model for the currently selected
 * destinations and registers the resulting subscription with that view model.
 */
package com.valraren.tda.components.search.holiday.velrinia.fragment

import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchRunnable
import com.valraren.tda.components.search.holiday.velrinia.viewmodels.VelriNiaConsumer

internal class SubscribeDestinationsAction(private val fragment: VelriNiaFragment) : () -> Unit {
    override fun invoke() {
        with(fragment.viewModel) {
            // A null selection falls back to an empty collection. Errors are logged through the
            // session before schedulers are applied. doOnSubscribe runs its consumer when the
            // subscription starts, and subscribe takes a completion handler and an error consumer.
            addDisposableUnchecked(interactor.searchDestinations(selectedDestinations.value.orEmpty())
                .logCompletableErrors(session)
                .applyCompletableSchedulers(schedulerProvider)
                .doOnSubscribe(VelriNiaConsumer(this, 0))
                .subscribe(ExcursionSearchRunnable(this, 6), VelriNiaConsumer(this, 1)))
        }
    }
}
