package com.valraren.tda

import com.valraren.tda.data.storage.provider.tables.search.recentsearch.FlightRecentSearchEntity
import io.reactivex.functions.BiPredicate

/**
 * Shared stateless callbacks.
 */
object StaticLambdas {

    /**
     * Two emissions of the recent searches count as the same when their lists are equal entry by
     * entry, so a table write that leaves them unchanged does not emit again.
     */
    @JvmField
    val RECENT_SEARCHES_OPERATOR =
        BiPredicate<List<FlightRecentSearchEntity>, List<FlightRecentSearchEntity>> { previous, current -> previous == current }
}
