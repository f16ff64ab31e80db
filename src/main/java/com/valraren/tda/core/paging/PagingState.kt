package com.valraren.tda.core.paging

import com.valraren.tda.core.paging.PagedResultHolder.ResultCallback

open class PagingState<T> {
    var maxPage: Int = Int.MAX_VALUE
    var pageConfig: PageConfig? = null
    var resultCallback: ResultCallback<T>? = null

    /**
     * Moves to the next page while the current one does not exceed maxPage.
     */
    fun advancePage() {
        // pageConfig must be set or this throws; with maxPage 5, page 5 still advances to 6.
        if (pageConfig?.pageNumber!! <= maxPage) {
            pageConfig?.run {
                pageNumber++
            }
        }
    }
}
