/*
 * Shows the shortlist banner for each event from the view model's channel, suspending until the
 * channel closes or the caller is cancelled.
 */
package com.valraren.tda.components.search.excursion.fragments

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun shortlistBannerCoroutine(
    fragment: ExcursionResultsFragment,
    scaffoldState: ScaffoldState
) {
    fragment.getViewModel().eventChannel.receiveAsFlow()
        .collect(ShortlistBannerCollector(scaffoldState, fragment))
}
