/*
 * Holds a result count as MutableLiveData, which starts with no value set.
 */
package com.valraren.tda.components.search.results.list.pagination

import androidx.lifecycle.MutableLiveData

class PaginationCountHolder {

    val resultCount = MutableLiveData<Int>()
}
