package com.valraren.tda.core.paging

import androidx.paging.PageKeyedDataSource
import com.valraren.tda.core.paging.PagedResultHolder.ResultCallback

class PagedDataSourceImpl<T : Any>(
    var retryAction: (() -> Any)?,
    val listener: PageLoader<T>
) : PageKeyedDataSource<Int, T>() {

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        var retryLoadAfter: (() -> Unit)? = null
        retryLoadAfter = { loadAfter(params, callback) }
        listener.load(object : ResultCallback<T> {
            override fun onResult(results: List<T>, state: PagingState<T>) {
                // Throws if the loader left pageConfig null; the advanced page becomes the next
                // key, e.g. 1 becomes 2, unless it passes maxPage, which ends paging.
                state.advancePage()
                callback.onResult(results, state.pageConfig?.pageNumber?.takeIf { it <= state.maxPage })
            }
        })
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        var retryLoadBefore: (() -> Unit)? = null
        retryLoadBefore = { loadBefore(params, callback) }
        listener.load(object : ResultCallback<T> {
            override fun onResult(results: List<T>, state: PagingState<T>) {
                // Steps back one page but never below 1, e.g. page 3 gives key 2 while page 1
                // stays 1.
                if (state.pageConfig?.pageNumber!! <= state.maxPage) {
                    state.pageConfig?.run {
                        if (pageNumber > 1)
                            pageNumber--
                    }
                }
                callback.onResult(results, state.pageConfig?.pageNumber)
            }
        })
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) {
        var retryLoadInitial: (() -> Unit)? = null
        retryLoadInitial = { loadInitial(params, callback) }
        listener.load(object : ResultCallback<T> {
            override fun onResult(results: List<T>, state: PagingState<T>) {
                state.advancePage()
                // A null previous key tells paging there is nothing before the first page; the
                // next key ends paging when it passes maxPage.
                callback.onResult(results, null, state.pageConfig?.pageNumber?.takeIf { it <= state.maxPage })
            }
        })
    }
}
