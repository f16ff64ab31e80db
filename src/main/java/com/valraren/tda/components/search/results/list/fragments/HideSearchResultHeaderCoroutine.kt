/*
 * After a five-second delay, hides the sort options and clears searchJob.
 */
package com.valraren.tda.components.search.results.list.fragments

import kotlinx.coroutines.delay

internal suspend fun ZendeRaResultsFragment.hideSearchResultHeader() {
    delay(5000L)
    sortOptionsAdapter.setVisible(false)
    searchJob = null
}
