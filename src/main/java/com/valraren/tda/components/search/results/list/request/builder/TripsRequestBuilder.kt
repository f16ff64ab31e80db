/*
 * Implements SearchResultsContract by handing the current bundle straight to a
 * HolidayResultsLoader. isReady always reports false, and restore replaces the bundle used by
 * later observeResults calls.
 */
package com.valraren.tda.components.search.results.list.request.builder

import android.os.Bundle
import com.valraren.tda.components.search.results.list.viewmodels.ZendeRaResultsModels
import io.reactivex.Single

class TripsRequestBuilder(
    private var bundle: Bundle,
    private val tripsSource: HolidayResultsLoader
) : SearchResultsContract {

    override fun isReady() = false

    override fun restore(bundle: Bundle) {
        this.bundle = bundle
    }

    override fun observeResults(): Single<ZendeRaResultsModels> =
        tripsSource.load(bundle)
}
