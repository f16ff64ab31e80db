/*
 * Extends the Paging library's boundary callback for a PagedList of BaseViewModel items,
 * overriding its end-of-list and zero-items hooks.
 */
package com.valraren.tda.components.search.results.list.pagination

import androidx.paging.PagedList
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

class PaginationBoundaryCallback :
    PagedList.BoundaryCallback<BaseViewModel>() {

    override fun onItemAtEndLoaded(itemAtEnd: BaseViewModel) {
        // The base class handler runs first.
        super.onItemAtEndLoaded(itemAtEnd)
        throw NullPointerException()
    }

    override fun onZeroItemsLoaded() {
        super.onZeroItemsLoaded()
        throw NullPointerException()
    }
}
