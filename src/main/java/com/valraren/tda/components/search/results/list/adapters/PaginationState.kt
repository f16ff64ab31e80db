/*
 * Page loading states; PagingResultsAdapter shows its loader row only for Loading.
 */
package com.valraren.tda.components.search.results.list.adapters

sealed class PaginationState {
    object Idle : PaginationState()
    object Loading : PaginationState()
    object Failed : PaginationState()
}
