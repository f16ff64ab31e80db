package com.valraren.tda.components.search.excursion.fragments

import com.valraren.tda.R
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionResultsConsumer
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchViewModel
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchRunnable
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors

internal class UpdateCurrentLocationAction(
    private val receiver: ExcursionSearchViewModel
) : () -> Unit {
    /**
     * Resolves the geo retrieval text on each invoke and asks the interactor for the current
     * location.
     */
    override fun invoke() {
        // The completable is error-logged to the crash handler, given the receiver's schedulers,
        // and added to the receiver's disposables.
        receiver.addDisposableUnchecked(
            logCompletableErrors(
                receiver.interactor.retrieveCurrentLocation(
                    receiver.stringProvider.getString(R.string.excursions_geo_retrieval_text)
                ),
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
