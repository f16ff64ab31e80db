package com.valraren.tda.components.search.results.list.pagination

/**
 * The results list's pagination state holder is the paging repository: it keeps the pagination
 * model and emits it as state.
 */
typealias ZendeRaListResultsStateHolder = ZendeRaListResultsPagingRepository
