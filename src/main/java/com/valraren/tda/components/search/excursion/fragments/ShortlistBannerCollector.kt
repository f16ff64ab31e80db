/*
 * For each Unit signal it collects, shows a short snackbar whose message and action label are the
 * shortlist banner strings from the fragment's string provider.
 */
package com.valraren.tda.components.search.excursion.fragments

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import com.valraren.tda.R
import kotlinx.coroutines.flow.FlowCollector

internal class ShortlistBannerCollector(
    private val scaffoldState: ScaffoldState,
    private val fragment: ExcursionResultsFragment
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // showSnackbar suspends until this snackbar is dismissed or its action is taken, so the
        // next signal is handled only after that.
        scaffoldState.snackbarHostState.showSnackbar(
            message = fragment.getStringProvider()
                .getString(R.string.excursion_shortlist_banner),
            actionLabel = fragment.getStringProvider()
                .getString(R.string.excursion_shortlist_banner_cta),
            duration = SnackbarDuration.Short
        )
    }
}
