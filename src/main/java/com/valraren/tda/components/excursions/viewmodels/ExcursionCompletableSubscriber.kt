/*
 * Wraps one synchronous action in a Completable source: index 0 invokes a no-argument function,
 * and any other index invalidates the SearchResultsHolder's pagination.
 */
package com.valraren.tda.components.excursions.viewmodels

import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.disposables.Disposables
import app.search.results.SearchResultsHolder

class ExcursionCompletableSubscriber(
    val target: Any,
    val caseIndex: Int,
) : CompletableSource {
    override fun subscribe(observer: CompletableObserver) {
        // The empty disposable means the work runs at once and cannot be cancelled part way
        // through.
        observer.onSubscribe(Disposables.empty())
        try {
            when (caseIndex) {
                // A target of the wrong type throws ClassCastException inside the try, so it is
                // reported through onError.
                0 -> (target as Function0<*>).invoke()
                else -> (target as SearchResultsHolder).mapPagination.invalidate()
            }
        } catch (t: Throwable) {
            observer.onError(t)
            // Returning here keeps onComplete from following onError, so only one terminal event
            // is signalled.
            return
        }
        observer.onComplete()
    }
}
