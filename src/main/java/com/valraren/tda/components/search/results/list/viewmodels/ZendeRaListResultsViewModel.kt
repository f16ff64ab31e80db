package com.valraren.tda.components.search.results.list.viewmodels

/**
 * The holiday results list's view model (paged results, view state, errors, sorting).
 */
typealias ZendeRaListResultsViewModel = ZendeRaResultsViewModel2
