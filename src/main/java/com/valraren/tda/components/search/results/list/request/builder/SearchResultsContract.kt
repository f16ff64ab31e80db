/*
 * Contract for restoring from a bundle, checking readiness and loading results once as a Single.
 */
package com.valraren.tda.components.search.results.list.request.builder

import android.os.Bundle
import com.valraren.tda.components.search.results.list.viewmodels.ZendeRaResultsModels
import io.reactivex.Single

interface SearchResultsContract {
    fun restore(bundle: Bundle)
    fun isReady(): Boolean
    fun observeResults(): Single<ZendeRaResultsModels>
}
