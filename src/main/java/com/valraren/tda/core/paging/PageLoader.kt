/*
 * Loads one page and reports its items and paging state to the callback.
 */
package com.valraren.tda.core.paging

import com.valraren.tda.core.paging.PagedResultHolder.ResultCallback

interface PageLoader<T> {
    fun load(callback: ResultCallback<T>)
}
