/*
 * Builds a new PagedDataSourceImpl each time paging asks, passing it the shared loader and the
 * current retry action.
 */
package com.valraren.tda.core.paging

import androidx.paging.DataSource

class PagedDataSourceFactory<T : Any>(private val dataLoader: PageLoader<T>) : DataSource.Factory<Int, T>() {

    var retryAction: (() -> Any)? = null

    override fun create(): androidx.paging.DataSource<Int, T> {
        return PagedDataSourceImpl(retryAction, dataLoader)
    }
}
