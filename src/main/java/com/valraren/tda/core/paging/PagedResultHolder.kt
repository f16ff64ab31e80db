/*
 * Holds the LiveData of paged results, starting as a MutableLiveData with no value, and the
 * callback type loaders use to return pages.
 */
package com.valraren.tda.core.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList

class PagedResultHolder<T : Any> {

    var pagedList: LiveData<PagedList<T>> = MutableLiveData()

    interface ResultCallback<T> {
        fun onResult(results: List<T>, state: PagingState<T>)
    }
}
