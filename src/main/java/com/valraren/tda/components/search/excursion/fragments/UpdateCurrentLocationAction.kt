/*
 * Saves a current-location destination when invoked. The destination is a detail model of type
 * CURRENT_LOCATION, labelled in both text slots with the geo retrieval string. It is saved through
 * the view model's interactor, and the view model's consumers and runnable are attached to that
 * save's subscription, completion and error.
 */
package com.valraren.tda.components.search.excursion.fragments

import com.valraren.tda.R
import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import com.valraren.tda.components.search.excursion.uimodels.DetailUiModel
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionResultsConsumer
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchViewModel
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchRunnable
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors

/**
 * Every dependency is read from the view model on each invoke, so the action keeps no state of its
 * own.
 */
internal class UpdateCurrentLocationAction(
    private val receiver: ExcursionSearchViewModel
) : () -> Unit {
    /**
     * Resolves the geo retrieval text on each invoke and has the interactor store the current
     * location as the destination.
     */
    override fun invoke() {
        // The save Completable goes through these steps: errors are logged to the crash handler,
        // the scheduler provider is applied, and then it is subscribed. ExcursionResultsConsumer
        // with 0 runs on subscribe, ExcursionSearchRunnable with 0 runs on completion, and
        // ExcursionResultsConsumer with 1 runs on error. The resulting disposable is passed to the
        // view model.
        receiver.addDisposableUnchecked(
            logCompletableErrors(
                receiver.stringProvider.getString(R.string.excursions_geo_retrieval_text).let { geoText ->
                    receiver.interactor.saveDestination(
                        DetailUiModel("", DestinationType.CURRENT_LOCATION, geoText, geoText, null, null)
                    )
                },
                receiver.crashlyticsHandler
            ).applyCompletableSchedulers(
                receiver.schedulerProvider
            ).doOnSubscribe(
                ExcursionResultsConsumer(
                    receiver,
                    0
                )
            ).subscribe(
                ExcursionSearchRunnable(
                    receiver,
                    0
                ),
                ExcursionResultsConsumer(
                    receiver,
                    1
                )
            )
        )
    }
}
