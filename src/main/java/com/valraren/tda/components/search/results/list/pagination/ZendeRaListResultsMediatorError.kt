package com.valraren.tda.components.search.results.list.pagination

/**
 * Wrapper for the exceptions that could be thrown by the paginator
 */
data class ZendeRaListResultsMediatorError(
    val throwable: Throwable
): Throwable()
